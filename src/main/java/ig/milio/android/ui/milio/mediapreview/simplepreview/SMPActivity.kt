/*
 * Shows a news feed item's media in a horizontal pager that snaps to one item at a time and opens
 * on the item that was clicked. onCreate sets up the view helper and the RecyclerView first. It
 * then reads a parcelable model from the intent, turns its media into a ContentMedia list and
 * passes that list to the adapter. mPosition holds the current page: it starts from the model, is
 * refreshed when scrolling stops, and is read by the save-photo, permission and player-update
 * paths. Saving a photo first checks storage permissions, and onRequestPermissionsResult continues
 * the save once both are granted.
 */
package ig.milio.android.ui.milio.mediapreview.simplepreview

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.databinding.ActivitySimpleMediaPreviewBinding
import ig.milio.android.ui.milio.mediapreview.adapter.MPAdapter
import ig.milio.android.ui.milio.mediapreview.adapter.interface_.CallBackMPAdapter
import ig.milio.android.ui.milio.mediapreview.controllermedia.GenerateDataMedia
import ig.milio.android.ui.milio.mediapreview.mediahelper.MediaPreviewHelper
import ig.milio.android.ui.milio.mediapreview.mediamodel.ContentMedia
import ig.milio.android.ui.milio.mediapreview.mediamodel.MainDataMediaPreviewModel
import ig.milio.android.ui.milio.postmedia.s3uploader.filehelper.FileChecker
import ig.milio.android.util.alertconfirmpermission.DialogPermission
import ig.milio.android.util.newsfeed.NewsFeedBindingUtil

import kotlinx.android.synthetic.main.activity_simple_media_preview.*

import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class SMPActivity : BaseActivity<ActivitySimpleMediaPreviewBinding, SMPViewModel>(),
																										 KodeinAware,
																										 View.OnClickListener {

	/**
	 *  Dependency injection
	 */
	private val factory: SMPModelFactory by instance()

	override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory =
		factory

	/**
	 *  Member variable
	 */
	private val tag = "Simple media preview activity"
	/**
	 * Index into mListContentMedia of the page on screen, also used to pick the photo to save.
	 */
	private var mPosition = 0
	/**
	 * Set only inside getDataMedia, so onPause and onBackPressed need the intent extras to have
	 * been present.
	 */
	private lateinit var mListContentMedia: ArrayList<ContentMedia>
	private lateinit var mViewHelper: SMPViewHelper
	private lateinit var mLinearLayout: LinearLayoutManager
	private lateinit var mMediaPreviewAdapter: MPAdapter
	private lateinit var mMainDataMediaPreviewModel: MainDataMediaPreviewModel

	/**
	 *  Logic pattern
	 */
	private val logic = SMPLogicHelper

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mViewHelper = SMPViewHelper(applicationContext, mViewBinding)
		mViewHelper.initColorStatusBar(this)
		mViewHelper.initComponentClick(this)
		// The adapter and recycler must exist before getDataMedia, which fills the adapter and
		// scrolls the recycler.
		initRecyclerViewMediaPreview()
		getDataMedia()
	}

	private fun getDataMedia() {
		if (intent.extras != null) {
			// The "DATA_MEDIA_PREVIEW" parcelable is required once any extras exist, because the
			// !! throws when it is absent.
			mMainDataMediaPreviewModel = intent.extras?.getParcelable(
				"DATA_MEDIA_PREVIEW"
			)!!
			// mPosition must be set before mapping, because initDataToRecyclerViewOfMediaPreview
			// indexes the list with it.
			mPosition = mMainDataMediaPreviewModel.positionMediaClicked
			mapDataToMediaPreviewAdapter(mMainDataMediaPreviewModel)
			mViewHelper.setDataToViewInfoUser(
				"${mMainDataMediaPreviewModel.newsFeedRecordsObject.user?.firstname} " +
					"${mMainDataMediaPreviewModel.newsFeedRecordsObject.user?.lastname}",
				mMainDataMediaPreviewModel.newsFeedRecordsObject.user?.profilePic.orEmpty()
			)
			mViewHelper.validateOfficialAccount(
				mMainDataMediaPreviewModel.newsFeedRecordsObject.user?.officialAccount ?: false
			)
			// On open, the option button is validated against the first media item's access_url,
			// taken from the record for type "post" and from the nested post otherwise; after a
			// scroll the listener checks the page on screen instead.
			mViewHelper.validateButtonOption(
				FileChecker.isImageFile(
					(if (mMainDataMediaPreviewModel.newsFeedRecordsObject.type == "post")
						mMainDataMediaPreviewModel.newsFeedRecordsObject.media
					else
						mMainDataMediaPreviewModel.newsFeedRecordsObject.post?.media
						)?.get(0)?.access_url!!
				)
			)
		}
	}

	/**
	 * Both branches build the list the same way and differ only in where the media comes from: the
	 * record itself for "post", or its nested post for any other type.
	 */
	private fun mapDataToMediaPreviewAdapter(mainDataMediaPreviewModel: MainDataMediaPreviewModel) {
		if (mainDataMediaPreviewModel.newsFeedRecordsObject.type == "post") {
			mListContentMedia = GenerateDataMedia.combineDataMediaTypePost(
				mainDataMediaPreviewModel.newsFeedRecordsObject.media!!,
				mainDataMediaPreviewModel.viewType
			)
			initDataToRecyclerViewOfMediaPreview(mListContentMedia)
		} else {
			mListContentMedia = GenerateDataMedia.combineDataMediaTypePost(
				mainDataMediaPreviewModel.newsFeedRecordsObject.post?.media!!,
				mainDataMediaPreviewModel.viewType
			)
			initDataToRecyclerViewOfMediaPreview(mListContentMedia)
		}
		// Scrolls after the data is set, so the pager opens on the clicked item rather than on
		// index 0.
		recyclerViewMediaPreview.scrollToPosition(mPosition)
	}

	private fun initRecyclerViewMediaPreview() {
		// Horizontal and not reversed, so index 0 is the leftmost page.
		mLinearLayout = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
		mMediaPreviewAdapter = MPAdapter(this)
		mMediaPreviewAdapter.addListener(adapterListener)
		mMediaPreviewAdapter.passActivityForSample(this)
		// With no item animator, adapter updates such as those from updateViewMediaWhenScroll
		// redraw without change animations.
		mViewBinding.recyclerViewMediaPreview.itemAnimator = null
		mViewBinding.recyclerViewMediaPreview.addOnScrollListener(recyclerViewListener)
		PagerSnapHelper().attachToRecyclerView(mViewBinding.recyclerViewMediaPreview)
		mViewBinding.recyclerViewMediaPreview.layoutManager = mLinearLayout
		mViewBinding.recyclerViewMediaPreview.adapter = mMediaPreviewAdapter
	}

	private fun initDataToRecyclerViewOfMediaPreview(data: ArrayList<ContentMedia>) {
		// Sets playWhenReady on the opening item before the list goes to the adapter together with
		// onlyPosition; mPosition must be within the list's bounds.
		data[mPosition].playWhenReady = true
		mMediaPreviewAdapter.setDataToPreviewMedia(
			data, mMainDataMediaPreviewModel.onlyPosition
		)
	}

	override fun getLayoutView() = R.layout.activity_simple_media_preview

	override fun getViewModel(): Class<SMPViewModel> = SMPViewModel::class.java

	override fun onClick(p0: View?) {
		// A null view matches no branch, so nothing happens.
		when (p0?.id) {
			mViewBinding.btnBack.id -> userClickBack()
			mViewBinding.btnOption.id -> {
				trackClickEvent("User click option save image", tag)
				checkPermissionStorageForSavePhoto(
					MediaPreviewHelper.getPhotoFromNewsFeed(
						mMainDataMediaPreviewModel.newsFeedRecordsObject, mPosition
					)
				)
			}
			mViewBinding.containerProfile.id -> {
				NewsFeedBindingUtil.intentToProfile(
					this,
					if (mMainDataMediaPreviewModel.newsFeedRecordsObject.type == "post")
						mMainDataMediaPreviewModel.newsFeedRecordsObject.user?._id.toString()
					else
						mMainDataMediaPreviewModel.newsFeedRecordsObject.post?.user?._id.toString()
				)
			}
		}
	}

	private fun checkPermissionStorageForSavePhoto(linkPhoto: String) {
		// Both storage permissions must be granted to show the save dialog directly; otherwise
		// both are requested, and the answer comes back in onRequestPermissionsResult under
		// PERMISSION_REQUEST_CODE.
		if (ActivityCompat.checkSelfPermission(
				this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE
			) == PackageManager.PERMISSION_GRANTED
			&& ActivityCompat.checkSelfPermission(
				this,
				Manifest.permission.READ_EXTERNAL_STORAGE
			) == PackageManager.PERMISSION_GRANTED
		) {
			MediaPreviewHelper.showDialogSavePhoto(this, linkPhoto)
		} else {
			ActivityCompat.requestPermissions(
				this, arrayOf(
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE
				),
				PERMISSION_REQUEST_CODE
			)
		}
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		if (requestCode == PERMISSION_REQUEST_CODE) {
			// Both permissions start as granted and are overwritten by the actual results, so a
			// permission missing from the result counts as granted.
			val resultPermissions = hashMapOf<String, Int>(
				Manifest.permission.WRITE_EXTERNAL_STORAGE to PackageManager.PERMISSION_GRANTED,
				Manifest.permission.READ_EXTERNAL_STORAGE to PackageManager.PERMISSION_GRANTED
			)
			// An empty result does nothing; this happens when the request is interrupted.
			if (grantResults.isNotEmpty()) {
				for (index in permissions.indices) {
					resultPermissions[permissions[index]] = grantResults[index]
				}
				if (resultPermissions[Manifest.permission.WRITE_EXTERNAL_STORAGE] ==
					PackageManager.PERMISSION_GRANTED
				) {
					// Reached only when WRITE is granted, so the nested check below reduces to
					// READ being denied without a rationale. For example, READ denied with
					// shouldShowRequestPermissionRationale(READ) false opens the settings dialog,
					// while true does nothing.
					if (resultPermissions[Manifest.permission.READ_EXTERNAL_STORAGE] ==
						PackageManager.PERMISSION_GRANTED
					) {
						// mPosition is read again here, so the photo saved is the one on screen
						// when the result arrives.
						MediaPreviewHelper.showDialogSavePhoto(
							this,
							MediaPreviewHelper.getPhotoFromNewsFeed(
								mMainDataMediaPreviewModel.newsFeedRecordsObject, mPosition
							)
						)
					} else
						if (!((resultPermissions[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
								this,
								Manifest.permission.WRITE_EXTERNAL_STORAGE
							))
								&&
								(resultPermissions[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
									this,
									Manifest.permission.READ_EXTERNAL_STORAGE
								))
								)
						) {
							// The settings dialog opens only when the system gives no rationale
							// for at least one denied permission.
							DialogPermission.alertRequestPermissionSetting(this)
						}
				} else
					if (!((resultPermissions[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
							this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE
						))
							&&
							(resultPermissions[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
								this,
								Manifest.permission.READ_EXTERNAL_STORAGE
							))
							)
					) {
						// WRITE was denied. The settings dialog opens if WRITE has no rationale,
						// or if READ is also denied without one. If WRITE still has a rationale
						// and READ is granted, nothing happens.
						DialogPermission.alertRequestPermissionSetting(this)
					}
			}
		}
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// The helper gets the adapter and the new orientation so the pages can be adjusted for
		// rotation.
		logic.setConfigurationRotate(
			this, mMediaPreviewAdapter,
			newConfig.orientation
		)
	}

	private fun userClickBack() {
		finish()
	}

	override fun onPause() {
		super.onPause()
		// Runs on every pause, including while finishing, so the players are paused before any
		// release.
		logic.pauseAllPlayer(mListContentMedia)
	}

	override fun onBackPressed() {
		// Releases the players before finishing, on top of the pause that onPause will also apply.
		logic.releaseAllPlayer(mListContentMedia)
		finish()
	}

	override fun onResume() {
		super.onResume()
		trackScreen(this.tag)
	}

	private val recyclerViewListener = object : RecyclerView.OnScrollListener() {

		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
			super.onScrollStateChanged(recyclerView, newState)
			// State 0 is SCROLL_STATE_IDLE. After the snap settles, the first visible item is the
			// single page on screen, so the option button is rechecked for that page's media.
			if (newState == 0) {
				mPosition = mLinearLayout.findFirstVisibleItemPosition()
				mViewHelper.checkShouldShowOrNotOfButtonOption(mListContentMedia[mPosition].media)
				mViewHelper.validateButtonOption(
					FileChecker.isImageFile(mListContentMedia[mPosition].media)
				)
			}
		}

		override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
			super.onScrolled(recyclerView, dx, dy)
			// Only horizontal moves of more than 50 pixels per callback trigger an update.
			// mPosition still holds the page from before the scroll, since it changes only when
			// scrolling goes idle.
			if (dx > 50 || dx < -50) {
				logic.updateViewMediaWhenScroll(
					mListContentMedia[mPosition],
					mMediaPreviewAdapter, mPosition
				)
			}
		}
	}

	/**
	 * Forwards the adapter's show, hide and toggle events to the view helper.
	 */
	private val adapterListener = object : CallBackMPAdapter {
		override fun onShowViewMaterial() {
			mViewHelper.showViewMaterial()
		}

		override fun onToggleClickPreview() {
			mViewHelper.toggleGoneShowViewMaterial()
		}

		override fun onHideViewMaterial() {
			mViewHelper.hideViewMaterial()
		}
	}

	companion object {
		/**
		 * Matched in onRequestPermissionsResult to tell this activity's storage request apart from
		 * other requests.
		 */
		const val PERMISSION_REQUEST_CODE = 3242
	}
}
