/*
 * Reuses PinpaiDetailFra's detail screen, overriding only the title and the type code that
 * detailType returns.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

/**
 * 工厂详情, opened with {id}.
 */
public class GongchangDetailFra extends PinpaiDetailFra {

    @Override
    public String getTitleName() {
        return "工厂详情";
    }

    @Override
    protected String detailType() {
        return "6";
    }
}
