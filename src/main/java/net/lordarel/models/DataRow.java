/*
 * A serialisable tree made of parallel arrays that share an index. Entry i is keys[i], with either
 * a string in values[i] or a nested row in children[i]. Lookups take a raw key or a resource ID
 * that Keys turns into one.
 */
package net.lordarel.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lordarel.helpers.Keys;

/**
 * One entry of a feed: its keys with their values, and a child row for each value that is a
 * dictionary or an array (an array's keys are its indexes).
 */
public class DataRow implements Serializable {

	public static final String TAG = DataRow.class.getName();
	private static final long serialVersionUID = 1L;
	public String[] keys;
	public String[] values;
	public DataRow[] children;

	public DataRow( int size ) {
		keys = new String[size];
		values = new String[size];
		children = new DataRow[size];
	}

	public String getValue( int keyRes ) {
		return getValue( Keys.get( keyRes ) );
	}

	/**
	 * "" when the row lacks the key or holds a child row under it.
	 */
	public String getValue( String key ) {
		// A linear search that stops at the first match, so with duplicate keys the later ones are
		// never found.
		int index = Arrays.asList( keys ).indexOf( key );
		return index < 0 || values[index] == null ? "" : values[index];
	}

	public DataRow getChild( int keyRes ) {
		int index = Arrays.asList( keys ).indexOf( Keys.get( keyRes ) );
		return index < 0 ? null : children[index];
	}

	public List<DataRow> getChildren() {
		// A fixed-size list backed by the array itself, holding null where an entry has a value
		// instead of a child.
		return Arrays.asList( children );
	}

	/**
	 * The rows of the array under the key; empty when the row has none.
	 */
	public List<DataRow> getChildren( int keyRes ) {
		DataRow child = getChild( keyRes );
		return child == null ? new ArrayList<DataRow>() : child.getChildren();
	}
}
