/*
 * Backs an expandable list with a map from group key to rows. Group positions follow the map's
 * iteration order, and a LinkedHashMap keeps insertion order. Children are found through their
 * group's key. Subclasses build the views with mInflater, and setItems swaps the whole map and
 * tells the list to redraw.
 */
package net.lordarel.framework;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.lordarel.models.DataRow;

/**
 * Each group is a key of items, in the map's order, and its children are that key's rows.
 */
public abstract class AbstractExpandableListAdapter extends BaseExpandableListAdapter {

	public static final String TAG = AbstractExpandableListAdapter.class.getName();
	/**
	 * Starts empty, so both counts are zero before setItems is first called.
	 */
	protected Map<String, List<DataRow>> items = new LinkedHashMap<String, List<DataRow>>();
	protected LayoutInflater mInflater;
	protected Activity activity;

	public AbstractExpandableListAdapter( Activity activity ) {
		this.activity = activity;
		mInflater = LayoutInflater.from( activity );
	}

	public void setItems( Map<String, List<DataRow>> items ) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public String getGroup( int groupPosition ) {
		// A map has no index, so the keys are copied into a list in iteration order on every call:
		// with keys A, B, C, group 1 is B.
		return new ArrayList<String>( items.keySet() ).get( groupPosition );
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public int getChildrenCount( int groupPosition ) {
		return items.get( getGroup( groupPosition ) ).size();
	}

	@Override
	public Object getChild( int groupPosition, int childPosition ) {
		return items.get( getGroup( groupPosition ) ).get( childPosition );
	}

	@Override
	public long getGroupId( int groupPosition ) {
		return groupPosition;
	}

	@Override
	public long getChildId( int groupPosition, int childPosition ) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable( int groupPosition, int childPosition ) {
		return false;
	}
}
