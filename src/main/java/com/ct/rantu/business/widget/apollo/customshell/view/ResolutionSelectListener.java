/*
 * Forwards a chosen resolution string to the shell's parseAndPlay, together with the pageUrl
 * stored in shellInfo.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import com.ct.rantu.business.widget.apollo.IResolutionClickListener;

final class ResolutionSelectListener implements IResolutionClickListener {
    final VideoDefaultShell shell;

    ResolutionSelectListener(VideoDefaultShell shell) {
        this.shell = shell;
    }

    @Override
    public final void onResolutionClick(String definition) {
        this.shell.parseAndPlay(definition, this.shell.shellInfo.pageUrl);
    }
}
