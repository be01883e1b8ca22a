/*
 * Shows a paged list of comments. Both the first load in init and each load callback from the
 * refresh view ask the presenter for the page at the list's current start and rows. The presenter
 * sends the result back through setCommentList, which decides between the empty message and
 * appending rows. Tapping a row opens the detail screen, passing that row's stateId as the "id"
 * extra.
 */
package com.lornelio.lumbering.module.comment;

import android.content.Intent;
import android.view.View;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.widget.RefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.comment.adapter.EvaluateAdapter;
import com.lornelio.lumbering.module.comment.bean.CommentBean;

/**
 * 描述：评价
 */
public class EvaluateActivity extends BaseMVPActivity<EvaluateContract.IView,EvaluatePresenter> implements View.OnClickListener, EvaluateContract.IView{
    private RefreshView evaluate_list;
    private EvaluateAdapter adapter;

    @Override
    protected EvaluatePresenter createPresenter() {
        return new EvaluatePresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_evaluate);
        setTitle("评价中心");
        // The adapter starts with no data and is filled only through evaluate_list.handleSuccess
        // when a page arrives.
        adapter = new EvaluateAdapter(R.layout.item_evaluate,null);
    }

    @Override
    protected void initView() {
        evaluate_list = findViewById(R.id.evaluate_list);
        evaluate_list.setAdapter(adapter);
        evaluate_list.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                getPresenter().getCommentList(evaluate_list.getStart(),evaluate_list.getRows());
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast expects every item in the adapter to be a CommentBean.ListDTO, which
                // holds because setCommentList hands the adapter only bean.getList().
                CommentBean.ListDTO bean = (CommentBean.ListDTO) adapter.getData().get(position);
                startActivity(new Intent(EvaluateActivity.this,EvaluateDetailsActivity.class).putExtra("id",bean.getStateId()));
            }
        });
    }

    @Override
    protected void init() {
        // evaluate_list is assigned in initView, so this first request needs initView to have run
        // already.
        getPresenter().getCommentList(evaluate_list.getStart(),evaluate_list.getRows());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setCommentList(CommentBean bean) {
        // A null result from the presenter is reported the same way as an empty first page.
        if(null==bean){
            evaluate_list.handleFailure("暂无数据");
            return;
        }
        // An empty or null list counts as "no data" only on the first page. With start 1 and an
        // empty list the message shows. With start 2 and an empty list the list goes to
        // handleSuccess, so rows that are already loaded stay.
        if((null==bean.getList()||bean.getList().isEmpty())&&evaluate_list.getStart()==1) {
            evaluate_list.handleFailure("暂无数据");
            return;
        }
        evaluate_list.handleSuccess(adapter,bean.getList());
    }

    @Override
    protected EvaluateContract.IView createView() {
        return this;
    }
}
