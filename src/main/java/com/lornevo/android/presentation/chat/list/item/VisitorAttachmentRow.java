/*
 * Binds a visitor's file row by passing the file's absolute path, the row's context and the
 * myImage view to ImageUtils.loadImage.
 */
package com.lornevo.android.presentation.chat.list.item;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.intercoinx.android.cn.R;
import com.utilities.lib.glide.ImageUtils;
import com.zopim.android.sdk.model.items.RowItem;
import com.zopim.android.sdk.model.items.VisitorAttachment;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * A file the visitor sent, shown as an image loaded from the local copy.
 */
public final class VisitorAttachmentRow extends ChatItem<VisitorAttachment> {

    public VisitorAttachmentRow(String messageId, VisitorAttachment rowItem) {
        // Has no further state: the side and layout come from VISITOR_ATTACHMENT in ChatItemType.
        super(ChatItemType.VISITOR_ATTACHMENT, messageId, rowItem);
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        ImageView image = (ImageView) holder.itemView.findViewById(R.id.myImage);
        File file = getRowItem().getFile();
        // A row without a file leaves the image as it is.
        if (image != null && file != null) {
            // Uses the item view's own context, so the row stores no context.
            ImageUtils.loadImage(holder.itemView.getContext(), file.getAbsolutePath(), image);
        }
    }

    /**
     * Rebuilt only when the chat log holds a new row object of the same kind for this id.
     */
    @Override
    public boolean accepts(RowItem<?> rowItem) {
        Intrinsics.checkParameterIsNotNull(rowItem, "rowItem");
        // By reference: a distinct VisitorAttachment is taken even when its contents are equal,
        // and the held object is not.
        return rowItem instanceof VisitorAttachment && rowItem != getRowItem();
    }
}
