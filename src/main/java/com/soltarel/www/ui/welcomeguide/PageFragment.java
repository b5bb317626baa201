/*
 * Builds one guide page from its fragment arguments. It inflates the given layout and loads the
 * page image. On the last page it wires a tap that opens MainActivity and finishes the hosting
 * activity. The arguments bundle must be set, since every value is read from it without a null
 * check.
 */
package com.soltarel.www.ui.welcomeguide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnono.ugo.R;
import com.soltarel.www.MainActivity;
import com.soltarel.www.utils.GlideUtil;
import com.soltarel.www.utils.IntentUtils;

public class PageFragment extends Fragment {

    private View rootView;
    private ImageView imageView;
    private TextView textView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        int index = arguments.getInt("index");
        int layoutId = arguments.getInt("layoutId");
        int count = arguments.getInt("count");
        boolean button = arguments.getBoolean("button");

        rootView = inflater.inflate(layoutId, null);
        imageView =  rootView.findViewById(R.id.img_guide);
        textView =  rootView.findViewById(R.id.id_ok);

        // flag selects how url is stored: true means a string address and false an int resource
        // id, and each is passed to the matching GlideUtil.intoDefault overload.
        boolean flag = arguments.getBoolean("flag");
        if (flag){
            String url = arguments.getString("url");
            GlideUtil.intoDefault(getActivity(),url,imageView);
        }else {
            int url = arguments.getInt("url");
            GlideUtil.intoDefault(getActivity(),url,imageView);
        }

        // 最后一页：点击图片或按钮进入主页
        if(index == --count){
            // When button is true the text view is hidden and the image itself takes the tap;
            // otherwise the visible text view takes it.
            if (button){
                textView.setVisibility(View.INVISIBLE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.get().goActivity(getActivity(), MainActivity.class);
                        // Finishing the activity after starting MainActivity removes the guide
                        // from the back stack.
                        FragmentActivity activity = getActivity();
                        activity.finish();

                    }
                });
            }else {
                textView.setVisibility(View.VISIBLE);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.get().goActivity(getActivity(), MainActivity.class);
                        FragmentActivity activity = getActivity();
                        activity.finish();
                    }
                });
            }
        }

        return rootView;
    }
}
