package editprofile

import soltalia.android.architecture.helpers.ResourceHelper

/**
 * The edit-profile section texts' source, handed to EditProfileViewModel by settingsModule.
 */
class EditProfileSectionVisual(val resourceHelper: ResourceHelper)
