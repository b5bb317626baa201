package com.soltarel.www.test;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.soltarel.www.bean.ProductModel;

/**
 * A flash-sale row: the product, and whether it is the list's top row (type 0) or another (1).
 */
public class TDlProductBean implements MultiItemEntity {
    private final int itemType;
    private final ProductModel productModel;

    public TDlProductBean(int itemType, ProductModel productModel) {
        // The multi-type adapter picks the row layout from this value; both fields are fixed once
        // the row is built.
        this.itemType = itemType;
        this.productModel = productModel;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public ProductModel getProductModel() {
        return productModel;
    }
}
