/*
 * View contract for the management screen: empty state, photo count, delete dialog, back
 * navigation, errors and item actions.
 */
package com.jalriza.soltalia.android.photos.model.ui.zensaZaManagement;

import adapter.ItemActionListener;

public interface ZensaZaManagementView extends ItemActionListener<PpmItemVisual>
{

	void showEmptyState();

	void showPhotoCount();

	void showDeleteDialog();

	void navigateBack();

	void showError();

}
