/*
 * Reuses PinpaiDetailFra's detail screen, overriding only the title and the type code "5" that
 * detailType returns.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

/**
 * 供应商详情, opened with {id}.
 */
public class GongyinglianDetailFra extends PinpaiDetailFra {

    @Override
    public String getTitleName() {
        return "供应商详情";
    }

    @Override
    protected String detailType() {
        return "5";
    }
}
