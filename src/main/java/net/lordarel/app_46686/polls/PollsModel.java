/*
 * Downloads a binary property list of polls, turns its "polls" entries into data rows, and
 * regroups them into labelled sections for display. The constructor fetches and parses in one step
 * and lets any failure leave as an exception. buildGroupedData maps the grouping values "0" and
 * "1" to the localized active and previous poll headings. getHeaders picks the polls that carry
 * header image URLs. The key and question-type constants are package-visible for the poll adapters
 * and builders.
 */
package net.lordarel.app_46686.polls;

import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import net.lordarel.app_46686.R;
import net.lordarel.framework.AbstractDataRowModel;
import net.lordarel.helpers.App;
import net.lordarel.helpers.HttpClient;
import net.lordarel.models.DataRow;

public class PollsModel extends AbstractDataRowModel {

	public static final String TAG = PollsModel.class.getName();
	private static final long serialVersionUID = 1L;
	/**
	 * Group values produced by the inherited grouping: rows grouped under "0" are shown as active
	 * polls, rows under "1" as previous polls.
	 */
	private final String ACTIVE_POLLS_KEY = "0";
	private final String PREVIOUS_POLLS_KEY = "1";
	/**
	 * Field names passed to parseSimpleList as omitted keys for each poll entry.
	 */
	private List<String> omittedKeys = Arrays.asList( new String[] { "entity_id", "sequence", "created" });

	// Keys
	static final int ID = R.string.K_ID;
	static final int TITLE = R.string.K_TITLE;
	static final int TYPE = R.string.K_TYPE;
	static final int SHARE_POINTS = R.string.K_SHARE_POINTS;
	static final int COMPLETE_POINTS = R.string.K_COMPLETE_POINTS;
	static final int BODY = R.string.K_BODY;
	static final int ANSWERS = R.string.K_ANSWERS;
	static final int URLS = R.string.K_URLS;
	static final int ONE_X = R.string.K_ONE_X;
	static final int HEADER = R.string.K_HEADER_IMAGE;
	static final int PAST = R.string.K_PAST;
	static final int START_DATE = R.string.K_START_DATE;
	static final int END_DATE = R.string.K_END_DATE;
	static final int QUESTIONS = R.string.K_QUESTIONS;
	static final int QUESTION_ID = R.string.K_QUESTION_ID;
	static final int RESULTS_PERCENTAGE = R.string.K_RESULTS_PERCENTAGE;
	static final int DESCRIPTION = R.string.K_DESCRIPTION;
	static final int CATEGORY_ID = R.string.K_CATEGORY_ID;

	// Question types
	static final String QUESTION_TYPE_SINGLE = "single";
	static final String QUESTION_TYPE_MULTIPLE = "multiple";
	static final String QUESTION_TYPE_FREE = "free";

	public PollsModel( String responseUrl ) throws Exception {
		byte[] binaryData = HttpClient.get().getBinary( responseUrl );
		// The cast assumes the plist root is a dictionary; any other root type throws
		// ClassCastException out of the constructor.
		NSDictionary rootDict = (NSDictionary) PropertyListParser.parse( binaryData );
		parseSimpleList( rootDict, "polls", omittedKeys );
	}

	@Override
	public LinkedHashMap<String, List<DataRow>> buildGroupedData( int groupByAttr ) {
		LinkedHashMap<String, List<DataRow>> result = new LinkedHashMap<String, List<DataRow>>();
		// The inherited grouping may return null, in which case the empty result map is returned.
		LinkedHashMap<String, List<DataRow>> allItems = super.buildGroupedData( groupByAttr );

		if( allItems != null ) {
			// Active is inserted before previous and LinkedHashMap keeps that section order; any
			// other group value is dropped. For example {"1": [a], "0": [b], "2": [c]} becomes
			// {active polls: [b], previous polls: [a]}.
			if( allItems.containsKey( ACTIVE_POLLS_KEY ) ) {
				result.put( App.get().getString( R.string.active_polls ), allItems.get( ACTIVE_POLLS_KEY ) );
			}
			if( allItems.containsKey( PREVIOUS_POLLS_KEY ) ) {
				result.put( App.get().getString( R.string.previous_polls ), allItems.get( PREVIOUS_POLLS_KEY ) );
			}
		}
		return result;
	}

	/**
	 * Returns, in list order, the rows whose header-image child itself has a URLs child; a row
	 * missing either level is skipped, and with no rows the result is empty.
	 */
	List<DataRow> getHeaders() {
		List<DataRow> result = new ArrayList<DataRow>();
		for( DataRow item : dataRows ) {
			DataRow header = item.getChild( R.string.K_HEADER_IMAGE );
			if( header != null ) {
				DataRow urls = header.getChild( R.string.K_URLS );
				if( urls != null ) {
					result.add( item );
				}
			}
		}
		return result;
	}
}
