/*
 * Callback that receives a dialog's view holder and the dialog itself, so it can fill in the
 * dialog's views.
 */
package com.pelvinia.liuda.dialog.basedialog;

import java.io.Serializable;

public interface ViewConvertListener extends Serializable {
    long serialVersionUID = System.currentTimeMillis();

    void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
