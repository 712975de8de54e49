/*
 * Drives QR scanning: the screen shows a QR image, instructions, a scan button and optional
 * configured info text. Pressing the button shows a loading indicator and starts the ZXing
 * scanner. A result that is not cancelled is stored in fields, a "locating content" message
 * appears, and two seconds later scanComplete parses the stored result and passes non-empty
 * contents to QRActivityStarter. Every other outcome ends in linkDead, which hides the indicator
 * and shows a toast. The options menu adds an info item that opens QRHelp.
 */
package net.lordarel.app_46686.qrcodes;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import net.lordarel.app_46686.R;
import net.lordarel.config.ThemeManager;
import net.lordarel.framework.AbstractActivityII;
import net.lordarel.helpers.GraphicsHelper;
import net.lordarel.helpers.MenuHelper;
import net.lordarel.helpers.MoroToast;
import net.lordarel.helpers.Strings;
import net.lordarel.helpers.Utils;
import net.lordarel.helpers.ViewBuilder;
import net.lordarel.models.MoroMenuItem;
import net.lordarel.useractions.MoroActionListener;
import net.lordarel.views.MoroButton;

public class QRLaunch extends AbstractActivityII {

	public static final String TAG = QRLaunch.class.getName();
	private MoroButton scanButton;
	/**
	 * These three fields carry the scanner result from onActivityResult to the delayed
	 * scanComplete runnable, which is their only reader.
	 */
	private Intent resultIntent;
	private int requestCode;
	private int resultCode;
	private RelativeLayout progress;
	private TextView progressText;

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		setContentView( R.layout.qr_launch );
		configActionBar();
		ViewBuilder.windowBackground( findViewById( R.id.window_container ) );
		super.initBackground();

		if( hasBackgroundImage() ) {
			findViewById( R.id.scrollview ).setBackgroundDrawable( ThemeManager.FACTORY.newSemiTransparentDrawable() );
		}

		ImageView qrImage = (ImageView) findViewById( R.id.qrcode );
		qrImage.setScaleType( ImageView.ScaleType.CENTER_CROP );
		// The cast requires the qr_code resource to be a bitmap drawable; its corners are rounded
		// with radius 4 before display.
		BitmapDrawable bitmap = (BitmapDrawable) getResources().getDrawable( R.drawable.qr_code );
		qrImage.setImageBitmap( GraphicsHelper.getRoundedCornerBitmap( bitmap.getBitmap(), 4 ) );

		TextView qrTitle = (TextView) findViewById( R.id.qr_scan_title );
		ViewBuilder.titleTextLarge( qrTitle, getString( R.string.qr_scan_question ) );

		TextView desc = (TextView) findViewById( R.id.qr_instructions );
		ViewBuilder.bodyText( desc, getString( R.string.qr_scan_desc ) );

		scanButton = (MoroButton) findViewById( R.id.qr_scan_button );
		ViewBuilder.button( scanButton, getString( R.string.qr_scan_button ), new ScanButtonRunnable() );

		String qrText = confMan.getValue( R.string.K_QR_INFO_TEXT );
		// Only a non-empty configured info text makes the two dividers and the info text visible
		// here.
		if( !Utils.isEmpty( qrText ) ) {
			RelativeLayout dividerTop = (RelativeLayout) findViewById( R.id.divider_top );
			dividerTop.setBackgroundDrawable( listDivider );
			dividerTop.setVisibility( View.VISIBLE );

			RelativeLayout dividerBottom = (RelativeLayout) findViewById( R.id.divider_bottom );
			dividerBottom.setBackgroundDrawable( listDivider );
			dividerBottom.setVisibility( View.VISIBLE );

			TextView qrInfo = (TextView) findViewById( R.id.qr_info );
			ViewBuilder.bodyText( qrInfo, qrText );
			qrInfo.setVisibility( View.VISIBLE );
		}

		progress = (RelativeLayout) findViewById( R.id.progress_component_large );
		// The indicator starts hidden; the scan button and onActivityResult show it again.
		progress.setVisibility( View.GONE );
		progressText = (TextView) findViewById( R.id.progress_text );

	}

	@Override
	protected String getBackgroundImageUrl() {
		return ThemeManager.get().getBackgroundUrl( R.string.K_MORE_BG );
	}

	private class ScanButtonRunnable implements Runnable {
		public void run() {
			progressText.setText( R.string.loading );
			progress.setVisibility( View.VISIBLE );
			// Posting the scan start 10 ms later lets this click handler return first, so the
			// indicator change is handled before the scanner is launched.
			handler.postDelayed( new Runnable() {
				public void run() {
					new IntentIntegrator( QRLaunch.this ).initiateScan( IntentIntegrator.QR_CODE_TYPES );
				}
			}, 10 );
		}
	}

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent intent ) {
		// A cancelled scan is ignored. The parameters shadow the fields of the same names, so
		// this. is needed to store them for scanComplete.
		if( resultCode != RESULT_CANCELED ) {
			this.requestCode = requestCode;
			this.resultCode = resultCode;
			this.resultIntent = intent;
			handler.post( new Runnable() {
				public void run() {
					progressText.setText( R.string.locating_content );
					progress.setVisibility( View.VISIBLE );
				}
			} );
			// scanComplete runs 2000 ms later against the stored fields, while the "locating
			// content" message stays on screen.
			handler.postDelayed( scanComplete, 2000 );
		}
	}

	private Runnable scanComplete = new Runnable() {
		public void run() {
			try {
				IntentResult scanResult = IntentIntegrator.parseActivityResult( requestCode, resultCode, resultIntent );
				// A null result or empty contents skip this branch and fall through to linkDead,
				// as does any exception caught below.
				if( scanResult != null && !Utils.isEmpty( scanResult.getContents() ) ) {
					Log.i( TAG, Strings.build( new String[] { "QR Scan Complete with contents: ", scanResult.getContents() } ) );
					new QRActivityStarter( QRLaunch.this, scanResult.getContents() ).run();
					// QRActivityStarter fetches in the background, so the indicator is hidden
					// before that request completes. The return skips linkDead.
					progress.setVisibility( View.GONE );
					return;
				}
			}
			catch( Exception e ) {
				Log.e( TAG, "", e );
			}
			// something went wrong
			linkDead();
		}
	};

	private void linkDead() {
		progress.setVisibility( View.GONE );
		MoroToast.makeText( R.string.link_dead, Toast.LENGTH_LONG );
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		// Option to view info
		MoroMenuItem item = new MoroMenuItem( getString( R.string.info ), MenuHelper.getResId( "ab_info_icon" ), new OnInfoClickListener() );
		menuHelper.addMenuOption( menu, item );
		return super.onCreateOptionsMenu( menu );
	}

	/**
	 * Opens the QR help list when the info menu item is chosen.
	 */
	private class OnInfoClickListener extends MoroActionListener {
		public OnInfoClickListener() {
			super( QRLaunch.this );
		}

		public void execute() {
			Intent helpIntent = new Intent( context, QRHelp.class );
			startActivity( helpIntent );
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the indicator 2000 ms after any pause, including the one caused by the scanner
		// opening. INVISIBLE keeps its layout space, unlike the GONE used elsewhere.
		handler.postDelayed( new Runnable() {
			public void run() {
				progress.setVisibility( View.INVISIBLE );
			}
		}, 2000 );
	}
}
