/*
 * Feeds a list of messages and reuses rows through MessageViewHolder, which is kept in each view's
 * tag. The message type picks the label and icon, content and time are copied as they are, and
 * each row is set to 80 dp tall.
 */
package com.soltano.quickshake.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.soltano.quickshake.R;
import com.soltano.quickshake.model.http.MyMessageItemModel;
import com.soltano.quickshake.util.DensityUtils;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
private Context context;
private ArrayList<MyMessageItemModel> messages;
public MessageAdapter(Context context,ArrayList<MyMessageItemModel> messages){
	this.context = context;
	this.messages = messages;
}
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		if(convertView == null){
			// Inflated with a null parent, so the row height is set explicitly further down.
			convertView = LayoutInflater.from(context).inflate(  
	                R.layout.message_item, null);
			holder = new MessageViewHolder(this,convertView);
			convertView.setTag(holder);
		}else{
			holder = (MessageViewHolder) convertView.getTag();
		}
		MyMessageItemModel model = messages.get(position);
		int type = model.getType();
		// Types 2 to 5 each set a label and an icon; any other value changes neither.
		switch(type){
		case 2:
			holder.typeText.setText("系统消息");
			holder.icon.setBackgroundResource(R.drawable.message_system);
			break;
		
		case 3:
			holder.typeText.setText("提现消息");
			holder.icon.setBackgroundResource(R.drawable.message_cash);
			break;
		case 4:
			holder.typeText.setText("红包消息");
			holder.icon.setBackgroundResource(R.drawable.message_bonus);
			break;
		case 5:
			holder.typeText.setText("任务消息");
			holder.icon.setBackgroundResource(R.drawable.message_task);
			break;
		}
		holder.contentText.setText(model.getContent());
		holder.timeText.setText(model.getTime());
		int heightPx = DensityUtils.dpToPx(context, 80);
	    android.widget.AbsListView.LayoutParams params = new android.widget.AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, heightPx);
	    convertView.setLayoutParams(params);
	    
		
		return convertView;
	}
	
	
}
