package unnamed;

/**
 * Browser home page updates posted from the web view's callbacks. Kind 3 (a new page starts) and
 * kind 7 (the address changed) put the address in the bar and pick the detect icon for its site;
 * kind 4 (page finished) schedules the "no video" check, kind 8 (page mostly loaded, nothing found)
 * the "detecting" check; kinds 5 and 6 (a video was detected) show the detected count.
 */
public final class FragmentUiUpdater implements Runnable {
    public final BrowserHomeFragment fragment;
    public final byte kind;

    public FragmentUiUpdater(BrowserHomeFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        BrowserHomeFragment f = this.fragment;
        if (!f.isViewReady()) {
            return;
        }
        switch (kind) {
            case 3:
            case 7:
                f.setUrlBarText(f.pendingUrl);
                f.updateDetectButton();
                break;
            case 4:
                new VideoDetectTask(f, (byte) 7).run();
                break;
            case 8:
                new VideoDetectTask(f, (byte) 6).run();
                break;
            default:
                // the page has data now: the delayed "detecting" / "no video" checks leave the
                // count alone (isNoDataShown)
                f.binding.ivDetectImg.setTag("hasData");
                f.updateDetectedCount();
                break;
        }
    }
}
