/*
 * Adapter for the left category list; each row's name is shown on a CheckBox whose checked state
 * is copied from the model. selectItem checks exactly one item and redraws the list.
 */
package com.soltarel.www.test;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.selnono.ugo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltarel.www.bean.CategoryModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryLeftAdapter extends BaseQuickAdapter<CategoryModel, BaseViewHolder> {
    public CategoryLeftAdapter(int layoutResId, @Nullable List<CategoryModel> data) {
        super(layoutResId, data);
    }

    private List<CheckBox> checkBoxList = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, CategoryModel item) {
        CheckBox cb_category_one = helper.getView(R.id.tv_category_name);
        checkBoxList.add(cb_category_one);
        helper.setText(R.id.tv_category_name, item.getName());
        cb_category_one.setChecked(item.isChecked());

    }

    /**
     * A pos outside the list unchecks every item but triggers no redraw, because
     * notifyDataSetChanged runs only in the matching branch.
     */
    public void selectItem(int pos) {
        for (int i = 0; i < getData().size(); i++) {
            if (pos == i) {
                getData().get(i).setChecked(true);
                notifyDataSetChanged();
            } else {
                getData().get(i).setChecked(false);
            }
        }
    }
}
