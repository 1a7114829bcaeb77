/*
 * Community list screen that requests one page of talk comments over HTTP and shows them in a
 * ListView. The response, scroll and click handlers are separate classes that are given this
 * fragment, so they can reach the package-private page and pageCount fields and the showComments
 * and loadPage methods. onCreateView calls initData before initView, so the first request and the
 * loading dialog start while listView is still unassigned.
 */
package com.soltano.quickshake.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.adapter.CommentListAdapter;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.CommentSimpleModel;

import java.util.ArrayList;

public class CommunityFragment extends BaseFragment {

	// ui
	private ListView listView;
	private CommentListAdapter adapter;
	private Button actionButton;

	// logic
	CommunityHandler handler;
	private HttpClient dataRequester;

	// properties
	int page = 1;
	int pageCount = 0;

	// button event processor
	private View.OnClickListener clickListener = new CommunityClickListener(
			this);
	// scroll event processor
	private AbsListView.OnScrollListener scrollListener = new CommunityScrollListener(
			this);
	// data request callback
	private ResponseListener requestListener = new CommunityResponseCallback(
			this);

	/**
	 * Builds a new adapter each time instead of appending, so every call replaces the list
	 * contents with dataList.
	 */
	void showComments(ArrayList<CommentSimpleModel> dataList) {
		adapter = new CommentListAdapter(getActivity(), dataList,
				2);
		listView.setAdapter(adapter);
	}

	/**
	 * The URL uses the current page value; for example, page 2 requests /api/talk?page=2 followed
	 * by the signed query. Request code 0 tags the response for the callback, and the loading
	 * dialog is shown right after sending.
	 */
	final void loadPage() {
		String url = ApiConfig.baseUrl + "/api/talk?page=" + page
				+ ApiConfig.buildSignedQuery();
		dataRequester.get(url, 0);
		showLoadingDialog(getActivity());
	}

	@Override
	protected void initView(View view) {
		listView = (ListView) view.findViewById(R.id.lv_list);
		listView.setOnScrollListener(scrollListener);
		actionButton = (Button) view.findViewById(R.id.btn_reply);
		actionButton.setOnClickListener(clickListener);
	}

	@Override
	protected void initData() {
		handler = new CommunityHandler(this);
		dataRequester = new HttpClient(requestListener);
		loadPage();
	}

	@Override
	protected void initListener() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frame_empty_listview, container,
				false);
		// initData runs before initView here, unlike the other fragments, so loadPage is called
		// before the views are looked up.
		initData();
		initView(view);
		initListener();
		return view;
	}

}
