/*
 * Builds and caches the Android Path for one animated shape, trimmed by simultaneous trim paths
 * that precede it. The shape animation and each attached trim path report changes through
 * onValueChanged, which clears the cache flag and invalidates the drawable so the next getPath
 * rebuilds. setContents must run before getPath for trims and modifiers to apply.
 */
package shape;

import android.graphics.Path;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public final class ShapeFillContent implements PathContent, BaseKeyframeAnimation.AnimationListener {
    public final Path path = new Path();
    public final CompoundTrimPathContent trimPaths = new CompoundTrimPathContent(0);
    public final boolean hidden;
    public final com.airbnb.lottie.LottieDrawable drawable;
    public final ShapeKeyframeAnimation pathAnimation;
    // Set once the path is built; cleared when the shape animation changes.
    public boolean pathDirty;

    public ShapeFillContent(
            com.airbnb.lottie.LottieDrawable drawable,
            com.airbnb.lottie.model.layer.BaseLayer layer,
            ShapePath content) {

        hidden = content.d;
        this.drawable = drawable;
        pathAnimation = new ShapeKeyframeAnimation((List) content.c.d);

        // Handed to layer.e and listened to, so each shape change reaches onValueChanged.
        layer.e(pathAnimation);
        pathAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        pathDirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Simultaneous trim paths trim this path; shape modifiers go to the path animation.
        List<ShapeModifier> shapeModifierList = null;
        // Only contentsBefore is scanned; contents after this shape affect neither trimming nor
        // modifiers.
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPathContent = (TrimPathContent) content;
                // Trim paths of any other type are skipped here and do not trim this path.
                if (trimPathContent.type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    trimPaths.contents.add(trimPathContent);
                    trimPathContent.addListener(this);
                }
            } else if (content instanceof ShapeModifier) {
                if (shapeModifierList == null) {
                    shapeModifierList = new ArrayList<>();
                }
                shapeModifierList.add((ShapeModifier) content);
            }
        }
        // Stays null when no modifier precedes this shape.
        pathAnimation.k = shapeModifierList;
    }

    @Override
    public Path getPath() {
        // While pathDirty is true the cached path is returned as is, with no rebuild.
        if (pathDirty) {
            return path;
        }

        path.reset();

        // A hidden shape caches an empty path.
        if (hidden) {
            pathDirty = true;
            return path;
        }

        Path shapeModifyPath = (Path) pathAnimation.f();
        // With no shape value yet, the empty path is returned without setting pathDirty, so the
        // next call tries again.
        if (shapeModifyPath == null) {
            return path;
        }

        path.set(shapeModifyPath);
        // Even-odd filling makes overlapping subpaths cut holes instead of adding up.
        path.setFillType(Path.FillType.EVEN_ODD);

        trimPaths.apply(path);
        pathDirty = true;
        return path;
    }
}
