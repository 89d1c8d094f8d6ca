// Stands in for Huawei IAP's answer to a purchase request; the stand-in never gives one.
package com.huawei.hms.iap.entity;

public class PurchaseIntentResult {
}
