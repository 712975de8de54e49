/*
 * Runs on its own thread to build a data model of the kind named by a type string from a URL, save
 * it to a file named after an integer key, and report the outcome to a listener. The caller sets
 * everything in the constructor and then starts the thread. run() picks and builds the model,
 * writes it to disk with one retry, then calls either onCacheReady or onCacheError on the listener
 * from this worker thread. Any exception along the way is logged and sent to the same listener
 * with the original key, url, type and arg.
 */
package net.lordarel.dataaccess;

import android.util.Log;

import net.lordarel.app_46686.attendees.AttendeesModel;
import net.lordarel.app_46686.badges.BadgesModel;
import net.lordarel.app_46686.badges.BadgesPreviewModel;
import net.lordarel.app_46686.categories.CategoriesModel;
import net.lordarel.app_46686.fanwall.CommentsModel;
import net.lordarel.app_46686.features.FeaturesModel;
import net.lordarel.app_46686.geofencing.GeoFencingModel;
import net.lordarel.app_46686.goldenticket.GoldenTicketModel;
import net.lordarel.app_46686.home.HomeModel;
import net.lordarel.app_46686.items.ExtrasModel;
import net.lordarel.app_46686.items.ItemsModel;
import net.lordarel.app_46686.locations.LocationsModel;
import net.lordarel.app_46686.menus.MenusItemModel;
import net.lordarel.app_46686.menus.MenusModel;
import net.lordarel.app_46686.menus.MenusSectionModel;
import net.lordarel.app_46686.music.DiscographyModel;
import net.lordarel.app_46686.music.MusicModel;
import net.lordarel.app_46686.news.NewsModel;
import net.lordarel.app_46686.photos.PhotocardsModel;
import net.lordarel.app_46686.photos.PhotosModel;
import net.lordarel.app_46686.polls.PollsModel;
import net.lordarel.app_46686.recentactivity.RecentActivityModel;
import net.lordarel.app_46686.sports.AthleteModel;
import net.lordarel.app_46686.topusers.TopUsersModel;
import net.lordarel.app_46686.tour.TourDetailModel;
import net.lordarel.app_46686.tour.TourGoingUsersModel;
import net.lordarel.app_46686.tour.TourModel;
import net.lordarel.app_46686.tour.TourPhotosModel;
import net.lordarel.app_46686.user.FriendsModel;
import net.lordarel.app_46686.user.MessagesModel;
import net.lordarel.app_46686.user.UserProfileModel;
import net.lordarel.app_46686.videos.LivestreamModel;
import net.lordarel.app_46686.videos.PlaylistModel;
import net.lordarel.app_46686.videos.UstreamModel;
import net.lordarel.app_46686.videos.VideosModel;
import net.lordarel.events.OnNetworkDataListener;
import net.lordarel.framework.AbstractDataRowModel;
import net.lordarel.helpers.FileSystemAccessor;
import net.lordarel.helpers.Strings;
import net.lordarel.helpers.Utils;
import net.lordarel.models.FavoritesModel;
import net.lordarel.models.InAppPurchaseListModel;
import net.lordarel.models.InteractiveMapModel;
import net.lordarel.models.LinksModel;
import net.lordarel.models.SearchModel;
import net.lordarel.models.StoreModel;
import net.lordarel.models.UpdatesModel;

/**
 * The DataThreadNetwork is a Thread that takes network content and puts it into
 * the cache.
 * 
 */
public class DataThreadNetwork extends Thread {
    /**
     * The full class name, used as the log tag and as the start of the thread name.
     */
    public static final String TAG = DataThreadNetwork.class.getName();

    /**
     * Set only inside run(). It stays null when the type matches no branch, and that case is
     * reported as "DataModel is Null".
     */
    private AbstractDataRowModel dataModel;
    /**
     * May be null. The model is then only written to disk and no outcome is reported.
     */
    private OnNetworkDataListener callback;
    /**
     * Becomes the cache filename through String.valueOf: key 42 gives file "42", and a null key
     * gives "null".
     */
    private Integer key;
    /**
     * Passed to the chosen model's constructor and echoed back in every callback.
     */
    private String url;
    /**
     * Compared case-sensitively with equals. A null type throws a NullPointerException at the
     * first comparison, which the general catch reports.
     */
    private String type;
    /**
     * Not read here; it is handed back unchanged in every callback so the caller can match results
     * to requests.
     */
    private Object arg;

    /**
     * Only stores its arguments. No model is built and nothing is written until start() runs run()
     * on the new thread.
     */
    public DataThreadNetwork(String url, String type, OnNetworkDataListener callback, Integer key, Object arg) {
        // Names the thread from TAG, "->" and the type, so concurrent loads can be told apart in
        // logs and thread dumps.
        super(Strings.build(TAG, "->", type));

        this.url = url;
        this.type = type;
        this.callback = callback;
        this.key = key;
        this.arg = arg;
    }

    @Override
    public void run() {
        try {
            // The first matching branch wins, and several type strings share one model. For
            // example, "Tour" and "Sessions" both build a TourModel, and "Twitter" builds a
            // NewsModel. A new type must get its own branch here, or it falls through with a null
            // model.
            if (type.equals("Roster"))
                dataModel = new AthleteModel(url);
            else if (type.equals("Attendees"))
                dataModel = new AttendeesModel(url);
            else if (type.equals("Badges"))
                dataModel = new BadgesModel(url);
            else if (type.equals("BadgesDetail"))
                dataModel = new BadgesPreviewModel(url);
            else if (type.equals("Categories"))
                dataModel = new CategoriesModel(url);

            else if (type.equals("FanWall") || type.equals("Comments") || type.equals("CommentsReplies"))
                dataModel = new CommentsModel(url);

            else if (type.equals("Discography") || type.equals("DiscographyDetail"))
                dataModel = new DiscographyModel(url);
            else if (type.equals("Extras"))
                dataModel = new ExtrasModel(url);
            else if (type.equals("Favorites"))
                dataModel = new FavoritesModel(url);
            else if (type.equals("Features") || type.equals("FeaturesCategories"))
                dataModel = new FeaturesModel(url);
            else if (type.equals("Friends"))
                dataModel = new FriendsModel(url);
            else if (type.equals("GeoFencing"))
                dataModel = new GeoFencingModel(url);
            else if (type.equals("GoldenTicketDialog"))
                dataModel = new GoldenTicketModel(url);
            else if (type.equals("Home"))
                dataModel = new HomeModel(url);

            else if (type.equals("Items") || type.equals("ItemsDetail") || type.equals("Speakers")
                    || type.equals("Directory"))
                dataModel = new ItemsModel(url);

            else if (type.equals("InAppPurchaseList"))
                dataModel = new InAppPurchaseListModel(url);
            else if (type.equals("Links"))
                dataModel = new LinksModel(url);
            else if (type.equals("Livestream"))
                dataModel = new LivestreamModel(url);
            else if (type.equals("Locations") || type.equals("LocationsDetail"))
                dataModel = new LocationsModel(url);

            else if (type.equals("Menus"))
                dataModel = new MenusModel(url);
            else if (type.equals("MenusItemDetail"))
                dataModel = new MenusItemModel(url);
            else if (type.equals("MenusSection"))
                dataModel = new MenusSectionModel(url);

            else if (type.equals("Messages") || type.equals("MessagesReplies"))
                dataModel = new MessagesModel(url);
            else if (type.equals("Music") || type.equals("MusicDetail"))
                dataModel = new MusicModel(url);

            else if (type.equals("News") || type.equals("NewsDetail") || type.equals("Twitter") || type.equals("TwitterDetail"))
                dataModel = new NewsModel(url);

            else if (type.equals("PhotocardsGallery"))
                dataModel = new PhotocardsModel(url);
            else if (type.equals("Photos"))
                dataModel = new PhotosModel(url);
            else if (type.equals("Playlist"))
                dataModel = new PlaylistModel(url);
            else if (type.equals("Polls") || type.equals("PollsDetail"))
                dataModel = new PollsModel(url);
            else if (type.equals("RecentActivity"))
                dataModel = new RecentActivityModel(url);
            else if (type.equals("SearchResults"))
                dataModel = new SearchModel(url);
            else if (type.equals("Store"))
                dataModel = new StoreModel(url);
            else if (type.equals("TopUsers"))
                dataModel = new TopUsersModel(url);
            else if (type.equals("Tour") || type.equals("Sessions"))
                dataModel = new TourModel(url);
            else if (type.equals("TourGoingUsers"))
                dataModel = new TourGoingUsersModel(url);
            else if (type.equals("TourPhotos"))
                dataModel = new TourPhotosModel(url);
            else if (type.equals("TourDetail"))
                dataModel = new TourDetailModel(url);
            else if (type.equals("Updates"))
                dataModel = new UpdatesModel(url);
            else if (type.equals("InteractiveMap"))
                dataModel = new InteractiveMapModel(url);

            else if (type.equals("UserProfile") || type.equals("UserAccount"))
                dataModel = new UserProfileModel(url);

            else if (type.equals("Ustream"))
                dataModel = new UstreamModel(url);

            else if (type.equals("Videos") || type.equals("VideosDetail"))
                dataModel = new VideosModel(url);

            // The file is written even when the model holds zero records. Only a null model skips
            // the write.
            String filename = String.valueOf(key);
            FileSystemAccessor files = FileSystemAccessor.get();
            if (dataModel != null) {
                // The write is retried once. If both attempts fail, the failure is only logged and
                // the callback below still runs, so the listener can get onCacheReady although
                // nothing was saved.
                boolean success = files.putObjectToFile(filename, dataModel);
                if (!success) {
                    Log.e(TAG, Strings.build("FAILURE PUT TO DISK. retrying for type -> ", dataModel.toString()));
                    success = files.putObjectToFile(filename, dataModel);
                    if (!success)
                        Log.e(TAG, Strings.build("aborting for type -> ", dataModel.toString()));
                }
            }

            // With a model, the listener gets onCacheReady when getData() is non-empty or
            // isDataReadyForced() is true. Otherwise it gets onCacheError with "Zero Records". A
            // forced-ready model is thus reported as ready even with no rows.
            if (callback != null) {
                if (dataModel == null) {
                    Log.e(TAG, Strings.build("DataModel is Null", ", make sure the right model type (", type, ") was set."));
                    callback.onCacheError(new Exception("DataModel is Null"), key, url, type, arg);
                }
                else if (!Utils.isEmpty(dataModel.getData()) || dataModel.isDataReadyForced())
                    callback.onCacheReady(dataModel, key, url, type, arg);
                else
                    callback.onCacheError(new Exception("Zero Records"), key, url, type, arg);
            }
        }
        catch (ClassCastException cce) {
            // Handled apart from other exceptions so the log names the type whose model failed a
            // cast. The listener still gets a plain onCacheError.
            onException(Strings.build("CLASS CAST EXCEPTION for type->", type), cce);
        }
        catch (Exception e) {
            // Catches everything else, including a null type and exceptions thrown by the listener
            // itself. A listener that throws inside onCacheReady therefore also receives
            // onCacheError for the same request.
            onException("General Exception caught in DataThreadNetwork", e);
        }
    }

    /**
     * Logs the message with the stack trace, then forwards the exception to the listener, if any,
     * with the request's key, url, type and arg.
     */
    private void onException(String message, Exception e) {
        Log.e(TAG, message, e);
        if (callback != null)
            callback.onCacheError(e, key, url, type, arg);
    }
}
