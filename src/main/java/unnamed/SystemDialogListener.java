package unnamed;

/** Told when the system closes its dialogs (home key, recent apps, ...). */
public interface SystemDialogListener {
    void onDismiss();
}
