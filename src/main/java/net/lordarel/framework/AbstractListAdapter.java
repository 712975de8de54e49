/*
 * Base for flat list adapters: it holds the rows and the inflater and activity that subclasses use
 * to build rows. setItems replaces the rows wholesale and redraws the list, and a position doubles
 * as the item ID.
 */
package net.lordarel.framework;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractListAdapter extends BaseAdapter {

	public static final String TAG = AbstractListAdapter.class.getName();
	protected List<?> items = new ArrayList<Object>();
	protected LayoutInflater mInflater;
	protected Activity activity;
	/**
	 * For subclasses to read when styling rows; setting it does not redraw the list.
	 */
	protected boolean listHasBackground;

	public AbstractListAdapter( Activity activity ) {
		this.activity = activity;
		mInflater = LayoutInflater.from( activity );
	}

	public void setItems( List<?> items ) {
		this.items = items;
		notifyDataSetChanged();
	}

	public void setListHasBackground( boolean listHasBackground ) {
		this.listHasBackground = listHasBackground;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem( int position ) {
		return items.get( position );
	}

	@Override
	public long getItemId( int position ) {
		return position;
	}
}
