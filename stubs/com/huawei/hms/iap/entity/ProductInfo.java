// Stands in for Huawei IAP's product details, the type IapView's onProductInfoResult receives.
package com.huawei.hms.iap.entity;

public class ProductInfo {
}
