/*
 * Error status page for fragments whose layout holds a list. Once the view exists, the list gets
 * one placeholder row, and a tap on the list is passed on as a click on the error container.
 */
package com.dy.njyp.widget.state;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dy.jypnew.R;
import com.dy.njyp.adapter.ErrorAdapter;
import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:Fragment 请求数据,出错回调
 */
public class ErrorFragmentCallback extends Callback {
    @Override
    protected int onCreateView() {
        return com.dy.njyp.R.layout.layout_fragment_error;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        RecyclerView rv = view.findViewById(R.id.rv);
        LinearLayout ll_error = view.findViewById(com.dy.njyp.R.id.ll_error);
        setOtherAdaper(context, rv, ll_error);
    }

    void setOtherAdaper(Context context, RecyclerView rv, LinearLayout ll_error) {
        rv.setLayoutManager(new LinearLayoutManager(context));
        ErrorAdapter adapter = new ErrorAdapter(com.dy.njyp.R.layout.item_fragment_error);
        rv.setAdapter(adapter);
        List<String> dataList = new ArrayList<>();
        // One empty string gives the adapter exactly one item, so a single error row is shown.
        dataList.add("");
        adapter.setList(dataList);
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only the finger-up action fires the click, so one tap triggers it once rather
                // than also on down and move.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ll_error.performClick();
                }
                // Returning false leaves the event to the list itself, so it still scrolls.
                return false;
            }
        });
    }

}
