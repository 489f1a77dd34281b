/*
 * Hosts a two-tab Compose photo pager inside a fragment and wires it to three view models, the
 * system gallery and camera pickers, and navigation. Navigation arguments either move the pager to
 * page 1 or call openMyPrivatePhotos, and they do this once per fragment instance. Each time the
 * view is created, the fragment sends the member username to the pager view model and starts three
 * collectors bound to the view lifecycle. Two of them route ToPhotosSlider actions to the slider
 * screen, and the third moves the pager or hides the sheet in response to actions from the
 * injected ActionSource. Picked or captured images go to MyPhotosViewModel for upload.
 */
package com.jalriza.soltalia.android.photos.model.ui

import action.ActionSource
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.fileProviderAuthority
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalriza.soltalia.android.photos.model.ui.composePhotos.PhotoPagerWrapper
import com.jalriza.soltalia.android.photos.navigation.PhotosAction
import com.jalriza.soltalia.android.photos.viewModel.MyPhotosViewModel
import com.jalriza.soltalia.android.photos.viewModel.PhotosPagerViewModel
import com.jalriza.soltalia.android.photos.viewModel.PrivatePhotosManagementViewModel
import com.talvilio.android.analytics.model.pageView.PageViewNames
import com.openrelationship.main.R as commonR
import directions.PhotoSliderDirections
import soltalia.android.architecture.extensions.fold
import java.io.File
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.safeNavigate as navigateSafely
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PhotosPagerFragment : Fragment() {

    private val photosPagerViewModel: PhotosPagerViewModel by viewModel()
    private val myPhotosViewModel: MyPhotosViewModel by viewModel()
    private val privatePhotosViewModel: PrivatePhotosManagementViewModel by viewModel()

    private val injectedService: ActionSource by inject()

    private val navArgs: PhotosPagerFragmentArgs by navArgs()

    /**
     * Registering as a field initializer meets the Activity Result API rule that launchers be
     * registered before the fragment is created. The URI list, which is empty when nothing is
     * picked, is passed on unchanged.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        myPhotosViewModel.uploadPhotos(uris)
    }
    /**
     * TakePicture writes into the URI given at launch and returns only a Boolean, so
     * uploadCameraPhoto gets no file argument. The view model holds the file through cameraFile,
     * which createCameraImageUri sets before launch.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            myPhotosViewModel
                .uploadCameraPhoto()
        }
    }

    // Page views are only tracked once the initial page has been shown
    private var privateMode = false

    /**
     * Becomes true only when isPrivate or isMyPhotosPrivate is set, so those arguments take effect
     * once per fragment instance and are not reapplied when the view is recreated.
     */
    private var argsApplied = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view returned by super is ignored, and the whole screen is this ComposeView.
        return ComposeView(requireContext()).apply {
            setContent {
                PhotoPagerWrapper(
                    viewModel = photosPagerViewModel,
                    myPhotosViewModel = myPhotosViewModel,
                    privatePhotosManagementViewModel = privatePhotosViewModel,
                    onBackClick = {
                        findNavController().navigateUp()
                    },
                    openGallery = ::openGallery,
                    openCamera = ::openCamera,
                    onNewTab = { index ->
                        val event = if (index == 0) {
                            // Tab index 0 maps to First, and any other index maps to Second.
                            PhotosPagerViewModel.PagerEvent.First
                        } else {
                            PhotosPagerViewModel.PagerEvent.Second
                        }
                        trackPageView(event)
                    }
                )
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is registered with viewLifecycleOwner, so it is removed together with the
        // view. It does the same thing as onBackClick.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            }
        )

        // When isPrivate is false, privateMode starts true and every tab change is logged. When
        // isPrivate is true, trackPageView skips the first tab change and only sets the flag.
        privateMode = !navArgs.isPrivate

        if (!argsApplied) {
            navArgs.run {
                argsApplied = isPrivate || isMyPhotosPrivate
                when {
                    isPrivate -> {
                        // Index 1 is the tab that onNewTab reports as Second. currentPage and
                        // shouldAnimateToPage are always set together, both here and in the
                        // ActionSource handler.
                        photosPagerViewModel.currentPage.value = 1
                        photosPagerViewModel.shouldAnimateToPage.value = true
                    }
                    isMyPhotosPrivate -> {
                        photosPagerViewModel.openMyPrivatePhotos()
                    }
                }
            }
        }

        // This runs on every view creation, so the username is sent again after each recreation.
        photosPagerViewModel.actionDispatcher.dispatch(
            PhotosAction(PhotosAction.Action.UpdateMemberUsername(navArgs.memberUsername))
        )

        // This collector and the next one handle only ToPhotosSlider and forward its position and
        // isPrivate values to PhotoSliderDirections. Launching in the view lifecycle scope cancels
        // them when the view is destroyed, and they start again with the next view.
        photosPagerViewModel.actionFlow
            .onEach { action ->
                when (action) {
                    is MyPhotosViewModel.UiAction.ToPhotosSlider -> findNavController().navigateSafely(
                        PhotoSliderDirections(
                            action.position,
                            action.isPrivate
                        )
                    )
                    else -> Unit
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        myPhotosViewModel.actionFlow
            .onEach { action ->
                when (action) {
                    is MyPhotosViewModel.UiAction.ToPhotosSlider -> findNavController().navigateSafely(
                        PhotoSliderDirections(
                            action.position,
                            action.isPrivate
                        )
                    )
                    else -> Unit
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // ToMyPhotos moves to tab 0 and, when goToMyPrivatePhotos is set, also opens private
        // photos. Back returns to tab 1, Dismiss changes the sheet, and all other actions are
        // ignored.
        injectedService.observeActions()
            .onEach { event ->
                val action = event.action
                when (action) {
                    is PhotosAction.Action.ToMyPhotos -> {
                        photosPagerViewModel.currentPage.value = 0
                        photosPagerViewModel.shouldAnimateToPage.value = true
                        if (action.goToMyPrivatePhotos) {
                            photosPagerViewModel.openMyPrivatePhotos()
                        }
                    }
                    is PhotosAction.Action.Back -> {
                        photosPagerViewModel.currentPage.value = 1
                        photosPagerViewModel.shouldAnimateToPage.value = true
                    }
                    is PhotosAction.Action.Dismiss -> {
                        // Opens my private photos: tab 1, the public photos hidden.
                        myPhotosViewModel.sheetMode = 1
                        myPhotosViewModel.isSheetVisible.value = false
                    }
                    else -> Unit
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun openCamera() {
        myPhotosViewModel.logAction(MyPhotosViewModel.LogAction.CAMERA)
        // createCameraImageUri is evaluated inside runCatching, so errors from creating the file
        // or URI are caught along with errors from launch. The lambda given to fold shows the
        // no-camera toast.
        kotlin.runCatching { cameraLauncher.launch(createCameraImageUri()) }
            .fold {
                Toast.makeText(
                    context,
                    commonR.string.no_camera_found,
                    Toast.LENGTH_SHORT,
                ).show()
            }
    }

    private fun openGallery() {
        myPhotosViewModel.logAction(MyPhotosViewModel.LogAction.GALLERY)
        // The MIME filter limits the picker to images, and the contract allows several to be
        // chosen.
        galleryLauncher.launch("image/*")
    }

    private fun createCameraImageUri(): Uri {
        // createTempFile creates an empty, uniquely named file under cacheDir.
        // FileProvider.getUriForFile throws if its authority does not cover that directory, and
        // runCatching in openCamera catches that error.
        val imagePath = File.createTempFile(
            "camera_",
            ".jpg",
            requireContext().cacheDir,
        ).let { file ->
            file.createNewFile()
            file.deleteOnExit()
            file
        }
        // The file is stored before the URI is returned, so the view model already holds the
        // target file while the camera app writes to it.
        myPhotosViewModel.cameraFile = imagePath
        return FileProvider.getUriForFile(
            requireContext().applicationContext,
            requireContext().fileProviderAuthority(),
            imagePath
        )
    }

    /**
     * Example: when the fragment is opened with isPrivate true, the first tab change only flips
     * privateMode. After that, switching to tab 0 logs PRIVATE_PHOTOS then PHOTOS, and switching
     * to tab 1 logs the same two names in reverse order.
     */
    private fun trackPageView(event: PhotosPagerViewModel.PagerEvent) {
        when {
            privateMode -> {
                when (event) {
                    PhotosPagerViewModel.PagerEvent.First -> photosPagerViewModel.analyticsEngine.logPageView(
                        PageViewNames.PRIVATE_PHOTOS, PageViewNames.PHOTOS
                    )
                    PhotosPagerViewModel.PagerEvent.Second -> photosPagerViewModel.analyticsEngine.logPageView(
                        PageViewNames.PHOTOS, PageViewNames.PRIVATE_PHOTOS
                    )
                }
            }
            else -> privateMode = true
        }
    }
}
