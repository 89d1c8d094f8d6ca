/*
 * A text view holding a public int counter, zero at construction, for callers to change.
 */
package app.gallery;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public class CountingView extends AppCompatTextView{
    public int count = 0;
    public CountingView(Context context){
        super(context,null,0);
    }
}
