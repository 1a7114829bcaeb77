/*
 * Tag adapter for the selected interests. It holds the list it was given and changes it through
 * add and removeItem, each of which redraws. getView builds each tag from R.layout.tag_selected,
 * showing the text and, only while activity.isEditing, a delete icon. Every view gets a long-click
 * listener that turns editing on and a click listener bound to its position.
 */
package com.soltano.quickshake.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soltano.quickshake.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class InterestTagAdapter extends TagAdapter<String> {
    
    
    final ChoiceInterestActivity activity;
    private final List<String> tags;
    
    InterestTagAdapter(ChoiceInterestActivity activity, List<String> tags) {
        super(tags);
        this.activity = activity;
        this.tags = tags;
    }
    
    /** Appends a tag and redraws. */
    void add(String tag) {
        tags.add(tag);
        notifyDataChanged();
    }
    
    /** Removes the tag at the position and redraws. */
    void removeItem(int position) {
        // Removes by index, so a position outside the list throws IndexOutOfBoundsException.
        tags.remove(position);
        notifyDataChanged();
    }
    
    @Override
    public View getView(FlowLayout parent, final int position, String tag) {
        
        final LayoutInflater inflater = LayoutInflater.from(this.activity);
        // attachToRoot false takes the parent's layout params without adding the view, and the
        // flow layout adds it itself.
        View view = inflater.inflate(R.layout.tag_selected, activity.selectedTagLayout, false);
        
        TextView nameView = (TextView) view.findViewById(R.id.tv_interest);
        View deleteIcon = view.findViewById(R.id.cool_delete);
        
        // Checked on every redraw, so a notifyDataChanged after isEditing changes shows or hides
        // every icon.
        if (activity.isEditing) {
            deleteIcon.setVisibility(View.VISIBLE);
        } else {
            deleteIcon.setVisibility(View.GONE);
        }
        
        view.setOnLongClickListener(new InterestTagLongClickListener(this));
        view.setOnClickListener(new InterestTagRemoveListener(this, position));
        
        nameView.setText(tag);
        
        return view;
        
        
    }
    
    
}
