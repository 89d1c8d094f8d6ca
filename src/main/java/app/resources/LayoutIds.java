/*
 * Holds a fixed integer identifier for each named layout entry, built the same way as the drawable
 * table. Inline-initialized fields are constant expressions copied into callers at compile time,
 * and the rest are blank finals set once in the static initializer. Values start at 2131361792 and
 * rise by one per field through 2131361819, then continue with gaps up to 2131361875.
 */
package app.resources;

public final class LayoutIds {
    /**
     * Blank final set to 2131361792, the lowest value in this class. The inline constant below
     * takes 2131361793, so the two assignment forms share one ascending sequence.
     */
    public static final int abc_action_bar_title_item;
    public static final int abc_action_bar_up_container = 2131361793;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 2131361796;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view = 2131361798;
    public static final int abc_activity_chooser_view_list_item = 2131361799;
    public static final int abc_alert_dialog_button_bar_material = 2131361800;
    public static final int abc_alert_dialog_material = 2131361801;
    public static final int abc_alert_dialog_title_material = 2131361802;
    public static final int abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = 2131361812;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material = 2131361818;
    public static final int abc_tooltip;
    /**
     * Values jump here from 2131361819 to 2131361838. Later fields skip further numbers as well,
     * for example from 2131361853 to 2131361860 and from 2131361866 to 2131361869.
     */
    public static final int custom_dialog = 2131361838;
    public static final int notification_action = 2131361852;
    public static final int notification_action_tombstone = 2131361853;
    public static final int notification_template_custom_big = 2131361860;
    public static final int notification_template_icon_group = 2131361861;
    public static final int notification_template_part_chronometer = 2131361865;
    public static final int notification_template_part_time = 2131361866;
    public static final int select_dialog_item_material = 2131361869;
    public static final int select_dialog_multichoice_material = 2131361870;
    public static final int select_dialog_singlechoice_material = 2131361871;
    /**
     * Declared last but assigned in the static initializer, with 2131361875. That is the highest
     * value in the class, four above the preceding field's 2131361871.
     */
    public static final int support_simple_spinner_dropdown_item;

    static {
        // Every blank final above gets its single assignment here at class initialization; leaving
        // one out or assigning one twice makes javac reject the class. The values fill the holes
        // between the inline constants, e.g. 2131361794 and 2131361795 sit between the inline
        // 2131361793 and 2131361796.
        abc_action_bar_title_item = 2131361792;
        abc_action_menu_item_layout = 2131361794;
        abc_action_menu_layout = 2131361795;
        abc_action_mode_close_item_material = 2131361797;
        abc_cascading_menu_item_layout = 2131361803;
        abc_dialog_title_material = 2131361804;
        abc_expanded_menu_layout = 2131361805;
        abc_list_menu_item_checkbox = 2131361806;
        abc_list_menu_item_icon = 2131361807;
        abc_list_menu_item_layout = 2131361808;
        abc_list_menu_item_radio = 2131361809;
        abc_popup_menu_header_item_layout = 2131361810;
        abc_popup_menu_item_layout = 2131361811;
        abc_screen_simple = 2131361813;
        abc_screen_simple_overlay_action_mode = 2131361814;
        abc_screen_toolbar = 2131361815;
        abc_search_dropdown_item_icons_2line = 2131361816;
        abc_search_view = 2131361817;
        abc_tooltip = 2131361819;
        support_simple_spinner_dropdown_item = 2131361875;
    }
}
