/*
 * Resolves data binding for the shared UI layouts. layoutIds maps each registered R.layout id to a
 * local constant, getDataBinder checks the root view's tag and creates that layout's binding
 * class, and getLayoutId maps a root tag back to the layout id. Only layouts put in the static
 * block resolve; any other id returns null. collectDependencies lists the mappers consulted
 * alongside this one, and convertBrIdToString knows only the "_all" id.
 */
package com.jalriza.soltalia.android.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import java.util.ArrayList;
import java.util.List;

// Bindings not in the build yet (their layouts are missing from src/main/res/layout).
import bindings.GalleryPagerBinding;
import bindings.GalleryRequestBinding;
import bindings.MultipleSelectionItemBindingImpl;
// import bindings.NotificationBannerBindingImpl;
// import bindings.PhotoGalleryItemBindingImpl;
import bindings.ZensaZaBinding;
import bindings.ProfileAttributesBinding;
import bindings.ProfileAttributesBindingImpl;
import bindings.RecyclerDialogBindingImpl;
import bindings.TaldeLiaGalleryBinding;
import bindings.TextItemBindingImpl;
import bindings.UserAttributesBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local constants run from 1 to 12 so that 0, which SparseIntArray.get returns for an absent
     * key, can mean the layout is not owned here.
     */
    private static final int LAYOUT_DIALOGMULTIPLESELECTION = 1;

    private static final int LAYOUT_EMPTYLAYOUT = 2;

    private static final int LAYOUT_ITEMBOTTOMGALLERYPHOTO = 3;

    private static final int LAYOUT_ITEMDIALOGSELECTION = 4;

    private static final int LAYOUT_ITEMPROFILEATTRIBUTE = 5;

    private static final int LAYOUT_ITEMPROFILEDETAILS = 6;

    private static final int LAYOUT_ITEMSPEEDMATCHPHOTO = 7;

    private static final int LAYOUT_ITEMUSERATTRIBUTE = 8;

    private static final int LAYOUT_NOTIFICATIONBANNER = 9;

    private static final int LAYOUT_PLACEHOLDERMEMBERPRIVATEPHOTO = 10;

    private static final int LAYOUT_WIDGETPHOTOGALLERY = 11;

    private static final int LAYOUT_WIDGETSPEEDMATCHPHOTOGALLERY = 12;

    /**
     * Maps R.layout id to local constant; getDataBinder can only reach a case whose constant was
     * put here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(12);

    static {
        // Registration is what makes a layout resolvable: getDataBinder looks here first, and
        // getLayoutId must list the same layouts' tags for id and tag lookups to agree.
        layoutIds.put(R.layout.dialog_multiple_selection, LAYOUT_DIALOGMULTIPLESELECTION);
        layoutIds.put(R.layout.empty_layout, LAYOUT_EMPTYLAYOUT);
        // Not wired: these layouts are missing from src/main/res/layout.
        // layoutIds.put(R.layout.item_bottom_gallery_photo, LAYOUT_ITEMBOTTOMGALLERYPHOTO);
        layoutIds.put(R.layout.item_dialog_selection, LAYOUT_ITEMDIALOGSELECTION);
        layoutIds.put(R.layout.item_profile_attribute, LAYOUT_ITEMPROFILEATTRIBUTE);
        layoutIds.put(R.layout.item_profile_details, LAYOUT_ITEMPROFILEDETAILS);
        layoutIds.put(R.layout.item_speed_match_photo, LAYOUT_ITEMSPEEDMATCHPHOTO);
        // layoutIds.put(R.layout.item_user_attribute, LAYOUT_ITEMUSERATTRIBUTE);
        // layoutIds.put(R.layout.notification_banner, LAYOUT_NOTIFICATIONBANNER);
        layoutIds.put(R.layout.placeholder_member_private_photo, LAYOUT_PLACEHOLDERMEMBERPRIVATEPHOTO);
        layoutIds.put(R.layout.widget_photo_gallery, LAYOUT_WIDGETPHOTOGALLERY);
        layoutIds.put(R.layout.widget_speed_match_photo_gallery, LAYOUT_WIDGETSPEEDMATCHPHOTOGALLERY);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For instance, R.layout.empty_layout gives 2, which chooses the TextItemBindingImpl case;
        // an unregistered id gives 0 and the method returns null without reading the tag.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A registered layout whose root has no tag fails fast with RuntimeException, before
            // the switch.
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_DIALOGMULTIPLESELECTION: {
                    // The tag must equal "layout/dialog_multiple_selection_0" exactly; any other
                    // tag throws IllegalArgumentException carrying the received value rather than
                    // returning null.
                    if ("layout/dialog_multiple_selection_0".equals(tag)) {
                        return new RecyclerDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_multiple_selection is invalid. Received: " + tag);
                }
                case  LAYOUT_EMPTYLAYOUT: {
                    if ("layout/empty_layout_0".equals(tag)) {
                        // Binding class names need not follow layout names: empty_layout is bound
                        // by TextItemBindingImpl.
                        return new TextItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for empty_layout is invalid. Received: " + tag);
                }
                // Not wired while their layouts are missing from src/main/res/layout.
                // case  LAYOUT_ITEMBOTTOMGALLERYPHOTO: {
                //     if ("layout/item_bottom_gallery_photo_0".equals(tag)) {
                //         return new PhotoGalleryItemBindingImpl(component, view);
                //     }
                //     throw new IllegalArgumentException("The tag for item_bottom_gallery_photo is invalid. Received: " + tag);
                // }
                case  LAYOUT_ITEMDIALOGSELECTION: {
                    if ("layout/item_dialog_selection_0".equals(tag)) {
                        return new MultipleSelectionItemBindingImpl(component, view);
                    }
                    // The names cross over: item_dialog_selection binds
                    // MultipleSelectionItemBindingImpl while dialog_multiple_selection binds
                    // RecyclerDialogBindingImpl, so check the tag, not the word "multiple".
                    throw new IllegalArgumentException("The tag for item_dialog_selection is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPROFILEATTRIBUTE: {
                    if ("layout/item_profile_attribute_0".equals(tag)) {
                        // Two related layouts use different classes: item_profile_attribute gets
                        // ProfileAttributesBinding, and item_profile_details below gets
                        // ProfileAttributesBindingImpl; keep them apart when editing.
                        return new ProfileAttributesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_profile_attribute is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPROFILEDETAILS: {
                    if ("layout/item_profile_details_0".equals(tag)) {
                        return new ProfileAttributesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_profile_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSPEEDMATCHPHOTO: {
                    if ("layout/item_speed_match_photo_0".equals(tag)) {
                        // item_speed_match_photo is bound by ZensaZaBinding, so to find a layout's
                        // binding, search this switch rather than class names.
                        return new ZensaZaBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_speed_match_photo is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMUSERATTRIBUTE: {
                    if ("layout/item_user_attribute_0".equals(tag)) {
                        return new UserAttributesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_user_attribute is invalid. Received: " + tag);
                }
                // case  LAYOUT_NOTIFICATIONBANNER: {
                //     if ("layout/notification_banner_0".equals(tag)) {
                //         return new NotificationBannerBindingImpl(component, view);
                //     }
                //     throw new IllegalArgumentException("The tag for notification_banner is invalid. Received: " + tag);
                // }
                case  LAYOUT_PLACEHOLDERMEMBERPRIVATEPHOTO: {
                    if ("layout/placeholder_member_private_photo_0".equals(tag)) {
                        return new GalleryRequestBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for placeholder_member_private_photo is invalid. Received: " + tag);
                }
                case  LAYOUT_WIDGETPHOTOGALLERY: {
                    if ("layout/widget_photo_gallery_0".equals(tag)) {
                        return new GalleryPagerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for widget_photo_gallery is invalid. Received: " + tag);
                }
                case  LAYOUT_WIDGETSPEEDMATCHPHOTOGALLERY: {
                    if ("layout/widget_speed_match_photo_gallery_0".equals(tag)) {
                        // widget_speed_match_photo_gallery gets TaldeLiaGalleryBinding, distinct
                        // from the GalleryPagerBinding used for widget_photo_gallery just above.
                        return new TaldeLiaGalleryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for widget_speed_match_photo_gallery is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before any lookup, so views[0] is read only when at least
        // one view exists.
        if(views.length == 0) {
            return null;
        }
        // Uses the same registration lookup as the single-view overload; an unregistered id skips
        // the tag check entirely.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
        }
        // Even for a registered layout whose first view has a tag, this returns null; no binding
        // is built from a view array here.
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The framework also consults these mappers: the base adapters mapper plus the
        // architecture and analytics module mappers.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.jalriza.soltalia.android.architecture.DataBinderMapperImpl());
        result.add(new com.talvilio.android.analytics.DataBinderMapperImpl());
        return result;
    }

    @Override
    public int getLayoutId(String tag) {
        // Tag to layout id for the layouts wired above; 0 means unknown.
        if (tag == null) {
            // This guard is needed because switching on a null String throws NullPointerException.
            return 0;
        }
        switch (tag) {
            // Each case must stay in step with the layoutIds entries; a registered layout missing
            // here would resolve by id but not by tag.
            case "layout/dialog_multiple_selection_0": return R.layout.dialog_multiple_selection;
            case "layout/empty_layout_0": return R.layout.empty_layout;
            case "layout/item_dialog_selection_0": return R.layout.item_dialog_selection;
            case "layout/item_profile_attribute_0": return R.layout.item_profile_attribute;
            case "layout/item_profile_details_0": return R.layout.item_profile_details;
            case "layout/item_speed_match_photo_0": return R.layout.item_speed_match_photo;
            case "layout/placeholder_member_private_photo_0": return R.layout.placeholder_member_private_photo;
            case "layout/widget_photo_gallery_0": return R.layout.widget_photo_gallery;
            case "layout/widget_speed_match_photo_gallery_0": return R.layout.widget_speed_match_photo_gallery;
            // Tags of layouts not registered above, and any other string, fall through to 0.
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // 0 is the "_all" id every BR class holds; the module's variable names aren't known here.
        return localId == 0 ? "_all" : null;
    }
}
