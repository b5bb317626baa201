/*
 * Builds a two-pane category browser from the category list parsed out of "test.json": a vertical
 * list of top-level categories on the left, and a 3-column grid on the right. In the grid, each
 * category appears as a header row followed by its sub-items. initView flattens the categories
 * into rightList, records where each header sits in tPosition, then sets up both lists. A left tap
 * checks that category and scrolls the grid to its header. Grid scrolling keeps the pinned
 * rightTitle in step with the first visible row, slides it up as the next header arrives, and
 * checks the matching left item. lazyFetchData also asks the presenter for the user's category
 * data.
 */
package com.soltarel.www.test;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selnono.ugo.R;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltarel.www.base.BaseMvpFragment;
import com.soltarel.www.bean.CategoryModel;
import com.soltarel.www.bean.MySectionModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.CategoryContract;
import com.soltarel.www.mvp.presenter.CategoryFragmentPresenter;
import com.soltarel.www.utils.Advert5ItemDecoration;
import com.soltarel.www.utils.UserUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类 -> 分类Fragment
 */

@Deprecated
@CreatePresenterAnnotation(CategoryFragmentPresenter.class)
public class CateFragment extends BaseMvpFragment<CategoryContract.View, CategoryContract.Presenter> implements CategoryContract.View {

    private static final String TAG = "CATEGORYDETAILFRAGMENT";
    @BindView(R.id.edit_search)
    EditText editSearch;//搜索
    @BindView(R.id.recycler_cate)
    RecyclerView recyclerCate; //左边大分类
    @BindView(R.id.rec_right)
    RecyclerView recRight;  //右边小分类
    @BindView(R.id.right_title)
    TextView rightTitle;
    Unbinder unbinder;

    /**
     * Replaced in initView by the parsed list; the index of each category here matches its index
     * in tPosition and in the left adapter.
     */
    private ArrayList<CategoryModel> leftlist = new ArrayList<>();//一级分类

    /**
     * Flat grid rows in display order: one header per category followed by that category's items,
     * so tPosition and the scroll logic can index straight into it.
     */
    private List<MySectionModel> rightList = new ArrayList<>(); //右边二级菜单

    /**
     * Adapter position of the grid row last seen at the top; it starts at 0, so the title first
     * shows rightList's opening row, which is a header when the first category is non-empty.
     */
    private int first = 0;
    private UserModel userModel;

    private CategoryLeftAdapter leftAdapter;
    private CategoryRightAdapter rightAdapter;

    private GridLayoutManager rightManager;
    /**
     * Pixel height of rightTitle, read on each scroll-state change; until then it is 0, so the
     * title only starts sliding once a header's top reaches 0.
     */
    private int tHeight;




    @Override
    protected int getLayout() {
        return R.layout.fragment_cate;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        // Kept for lazyFetchData, which reads its id and channel id and so needs a stored user.
        userModel = UserUtils.getUser(mContext);
        Type type = new TypeToken<BaseResponse<List<CategoryModel>>>() {
        }.getType();
        // Parses the JSON text for "test.json" into a response whose data is the category list;
        // the data must be non-null, or the loop below fails on size().
        BaseResponse<List<CategoryModel>> authorBeanBaseRepose = new Gson().fromJson(Utils.getFileJson("test.json", mContext), type);

        // The cast holds because Gson builds an ArrayList for a List-typed field.
        leftlist = (ArrayList<CategoryModel>) authorBeanBaseRepose.getData();

        // Example: categories A (items a1, a2) and B (item b1) give rightList [A header, a1, a2, B
        // header, b1] and tPosition [0, 3].
        for (int i = 0; i < leftlist.size(); i++) {
            CategoryModel model = leftlist.get(i);
            List<CategoryModel.InfoBean> list = model.getInfo();
            rightList.add(new MySectionModel(true, model.getName()));
            for (int j = 0; j < list.size(); j++) {
                CategoryModel.InfoBean infoBean = list.get(j);
                MySectionModel mySectionModel=new MySectionModel(infoBean);
                // Each item carries its category name so the pinned title can still show the
                // category when a non-header row is at the top.
                mySectionModel.setTag(leftlist.get(i).getName());
                rightList.add(mySectionModel);
            }
        }
        // Exactly one header is added per category and in the same order, so tPosition.get(i) is
        // the grid position of leftlist category i.
        for (int i = 0; i < rightList.size(); i++) {
            if (rightList.get(i).isHeader) {
                tPosition.add(i);
            }
        }
        initleft();
        initright();
    }

    private List<Integer> tPosition = new ArrayList<>();


    private void initleft() {
        // The first call creates and attaches the adapter; any later call only refreshes it before
        // the new data is set below.
        if (leftAdapter == null) {
            leftAdapter = new CategoryLeftAdapter(R.layout.item_fragment_category, null);
            recyclerCate.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerCate.addItemDecoration(new Advert5ItemDecoration(SizeUtils.dp2px(10), 0));
            recyclerCate.setAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }

        leftAdapter.setNewData(leftlist);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Leaves exactly the tapped category checked and all others unchecked.
                for (int i = 0; i < leftAdapter.getData().size(); i++) {
                    if (i == position) {
                        leftAdapter.getData().get(i).setChecked(true);
                    } else {
                        leftAdapter.getData().get(i).setChecked(false);
                    }
                    Log.i("data", leftAdapter.getData().get(i).isChecked() + "");
                }
                leftAdapter.notifyDataSetChanged();
                // Offset 0 puts the category's header at the top edge of the grid; for instance,
                // tapping index 1 in the example above scrolls to row 3. rightManager is created
                // in initright, which initView runs right after this method.
                rightManager.scrollToPositionWithOffset(tPosition.get(position), 0);

            }
        });
    }

    private void initright() {
        // Three columns per grid row.
        rightManager = new GridLayoutManager(mContext, 3);
        if (rightAdapter == null) {
            recRight.setHasFixedSize(true);
            rightAdapter = new CategoryRightAdapter(R.layout.item_fragment_category_detail, R.layout.item_category_section_head, null);
            recRight.setLayoutManager(rightManager);
            recRight.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Pads each grid cell by 3dp left, right and bottom, with none on top.
                    outRect.set(SizeUtils.dp2px(3), 0, SizeUtils.dp2px(3), SizeUtils.dp2px(3));
                }
            });
            recRight.setAdapter(rightAdapter);

        } else {
            rightAdapter.notifyDataSetChanged();
        }
        rightAdapter.setNewData(rightList);
        // Needs a non-empty rightList; first is 0 here, so the title starts on the first
        // category's name.
        if (rightList.get(first).isHeader) {
            rightTitle.setText(rightList.get(first).header);
        }
        recRight.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // While the grid moves, the adapter skips image loads; on reaching idle it is
                // rebound so the visible rows load their icons.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    rightAdapter.setScrolling(false);
                    rightAdapter.notifyDataSetChanged();
                } else {
                    rightAdapter.setScrolling(true);
                }
                super.onScrollStateChanged(recyclerView, newState);

                tHeight = rightTitle.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only when the row right after the current top row is a header does the title
                // need to move, because that header is about to replace it.
                if (first + 1 < rightList.size() && rightList.get(first + 1).isHeader) {
                    View view = rightManager.findViewByPosition(first + 1);
                    if (view != null) {
                        // Example: tHeight 40 and the next header's top at 25 gives y = -15, so
                        // the title slides up 15px as if pushed by the header; a top above 40
                        // leaves it at 0.
                        if (view.getTop() <= tHeight) {
                            rightTitle.setY(view.getTop() - tHeight);
                        } else {
                            rightTitle.setY(0);
                        }
                    }

                }
                //获取新选中的位置
                int p = rightManager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns -1 when nothing is laid out, which the p >=
                // 0 check ignores.
                if (first != p && p >= 0) {
                    first = p;
                    //让头布局恢复原样
                    rightTitle.setY(0);
                    //设置要显示的字段
                    if (rightList.get(first).isHeader) {
                        rightTitle.setText(rightList.get(first).header);
                    } else {
                        rightTitle.setText(rightList.get(first).t.getTag());
                    }
                }
                // Checks the left category whose name equals the title; if names repeat,
                // selectItem runs for each match and the last one stays checked.
                for (int i = 0; i < leftlist.size(); i++) {
                    if (rightTitle.getText().toString().equals(leftlist.get(i).getName())) {
                        leftAdapter.selectItem(i);
                    }
                }

                // The last category's header may never reach the top, so reaching the final row
                // checks the last category directly.
                int lastPosition = rightManager.findLastCompletelyVisibleItemPosition();
                if (lastPosition == rightList.size() - 1) {//滑动到底部时选中最后一个一级分类
                    leftAdapter.selectItem(leftlist.size() - 1);
                }
            }
        });
    }


    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // Requires the user loaded in initView to be non-null.
        getMvpPresenter().getCategoryData(userModel.getId(), userModel.getUser_channel_id());

    }

    @Override
    public void showCategoryData(List<CategoryModel> list) {
    }


    @OnClick(R.id.edit_search)
    public void onViewClicked() {
    }

    @Override
    public void showError(Throwable e, boolean isNetWorkError) {

    }
}
