/*
 * Downloads a plist over HTTP, turns its nested dictionaries and arrays into DataRow trees and
 * keeps the rows of the chosen lists in dataRows, which getData and buildGroupedData read. The URL
 * constructor picks the list by class name. Subclasses that need several lists use the empty
 * constructor and call loadRoot, then parseSimpleList, themselves.
 */
package net.lordarel.framework;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.lordarel.helpers.HttpClient;
import net.lordarel.helpers.Keys;
import net.lordarel.models.DataRow;

/**
 * A feed's rows. A feed is a plist whose root dictionary holds the model's list under one key.
 */
public abstract class AbstractDataRowModel implements Serializable {

	public static final String TAG = AbstractDataRowModel.class.getName();
	private static final long serialVersionUID = 1L;
	protected List<DataRow> dataRows = new ArrayList<DataRow>();

	protected AbstractDataRowModel() {
	}

	/**
	 * Loads the list named after the model: its class name less "Model", in lower case.
	 */
	protected AbstractDataRowModel( String url ) throws Exception {
		// BadgesPreviewModel gives "BadgesPreview", then "badgespreview"; replace removes every
		// "Model" in the name.
		parseSimpleList( loadRoot( url ), getClass().getSimpleName().replace( "Model", "" ).toLowerCase(), null );
	}

	protected static NSDictionary loadRoot( String url ) throws Exception {
		return (NSDictionary) PropertyListParser.parse( HttpClient.get().getBinary( url ) );
	}

	/**
	 * Adds the rows of the list under listKey, less the omitted keys, and returns them; none when
	 * the feed lacks the list.
	 */
	protected List<DataRow> parseSimpleList( NSDictionary rootDict, String listKey, List<String> omittedKeys ) {
		NSObject list = rootDict.get( listKey );
		List<DataRow> rows = list == null ? new ArrayList<DataRow>() : toDataRow( list, omittedKeys ).getChildren();
		// Each call appends, so parsing two lists keeps both in dataRows, in call order.
		dataRows.addAll( rows );
		return rows;
	}

	/**
	 * Plain values become text, dictionaries and arrays child rows.
	 */
	public static DataRow toDataRow( NSObject object, List<String> omittedKeys ) {
		Map<String, NSObject> entries = new LinkedHashMap<String, NSObject>();
		if( object instanceof NSArray ) {
			NSObject[] items = ( (NSArray) object ).getArray();
			for( int i = 0; i < items.length; i++ ) {
				// Array items are keyed by index, "0", "1" and so on, in array order; omittedKeys
				// applies to these keys too, at every level.
				entries.put( String.valueOf( i ), items[i] );
			}
		}
		else {
			entries.putAll( (NSDictionary) object );
		}
		if( omittedKeys != null ) {
			entries.keySet().removeAll( omittedKeys );
		}
		DataRow row = new DataRow( entries.size() );
		int index = 0;
		for( Map.Entry<String, NSObject> entry : entries.entrySet() ) {
			row.keys[index] = entry.getKey();
			if( entry.getValue() instanceof NSDictionary || entry.getValue() instanceof NSArray ) {
				// Trace: {title: "A", answers: [{body: "x"}]} gives keys title and answers,
				// values[0] "A", and children[1] a row keyed "0" whose child holds body "x".
				row.children[index] = toDataRow( entry.getValue(), omittedKeys );
			}
			else {
				row.values[index] = entry.getValue().toString();
			}
			index++;
		}
		return row;
	}

	/**
	 * The rows grouped by their value under the key, groups in the order they first appear.
	 */
	public LinkedHashMap<String, List<DataRow>> buildGroupedData( int keyRes ) {
		LinkedHashMap<String, List<DataRow>> groups = new LinkedHashMap<String, List<DataRow>>();
		String key = Keys.get( keyRes );
		for( DataRow row : dataRows ) {
			// Rows whose values are A, B, A give {A: [row 1, row 3], B: [row 2]}.
			if( !groups.containsKey( row.getValue( key ) ) ) {
				groups.put( row.getValue( key ), new ArrayList<DataRow>() );
			}
			groups.get( row.getValue( key ) ).add( row );
		}
		return groups;
	}

	public List<DataRow> getData() {
		return dataRows;
	}

	public boolean isDataReadyForced() {
		return false;
	}
}
