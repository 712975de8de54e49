/*
 * Parses config.plist from the app's assets once, on the first get(), into a root dictionary, the
 * section rows and a map from controller to section name. Every later get() returns that same
 * instance, and the lookups read these without parsing again. The assets are opened through
 * App.get(), so App.set must have run before the first get().
 */
package net.lordarel.config;

import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;

import java.util.Hashtable;
import java.util.List;

import net.lordarel.framework.AbstractDataRowModel;
import net.lordarel.helpers.App;
import net.lordarel.helpers.Keys;
import net.lordarel.models.DataRow;

/**
 * Reads the app's config, assets/config.plist: its sections, each a controller name with the
 * screen it opens, a title and a feed URL, and its plain values.
 */
public class ConfigManager {

	public static final String TAG = ConfigManager.class.getName();
	/**
	 * Stays null until a get() parses the config without error.
	 */
	private static ConfigManager instance;
	private NSDictionary root;
	private List<DataRow> sections;
	private Hashtable<String, String> controllerToSection = new Hashtable<String, String>();

	private ConfigManager() throws Exception {
		root = (NSDictionary) PropertyListParser.parse( App.get().getAssets().open( "config.plist" ) );
		sections = AbstractDataRowModel.toDataRow( root.get( "sections" ), null ).getChildren();
		for( DataRow section : sections ) {
			// A controller listed twice maps to the later section's name.
			controllerToSection.put( section.getValue( "controller" ), section.getValue( "name" ) );
		}
	}

	/**
	 * Synchronized so two threads can't both build the instance. A failed parse throws
	 * IllegalStateException and leaves instance null, so the next call tries again.
	 */
	public static synchronized ConfigManager get() {
		if( instance == null ) {
			try {
				instance = new ConfigManager();
			}
			catch( Exception e ) {
				throw new IllegalStateException( "config.plist can't be read", e );
			}
		}
		return instance;
	}

	/**
	 * A key missing from the root gives an empty string rather than null.
	 */
	public String getValue( int keyRes ) {
		NSObject value = root.get( Keys.get( keyRes ) );
		return value == null ? "" : value.toString();
	}

	public boolean hasSection( String controller ) {
		return controllerToSection.containsKey( controller );
	}

	public String getRecentActivityUrl() {
		return root.get( "recent_activity_url" ).toString();
	}

	public Hashtable<String, String> getControllerToSectionMap() {
		return controllerToSection;
	}

	public List<DataRow> getSections() {
		return sections;
	}

	/**
	 * Returns the first section whose controller matches, or null when none does, whereas the map
	 * keeps the last match.
	 */
	public String getSectionUrl( String controller ) {
		for( DataRow section : sections ) {
			if( section.getValue( "controller" ).equals( controller ) ) {
				return section.getValue( "url" );
			}
		}
		return null;
	}
}
