package unnamed;

import java.io.File;
import java.util.concurrent.Callable;

public final class FileResolveTask implements Callable {
    public final byte mode;
    public final FileResolver owner;

    public FileResolveTask(final FileResolver owner, final byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                final DataSourceComponent dataSourceComponent = this.owner.component;
                final GeneratedEnumListMessage appUserList = dataSourceComponent.getList(1);
                PluginFiles px7Var;
                if (appUserList == null) {
                    dataSourceComponent.reporter.report(15315);
                    px7Var = null;
                } else {
                    final String baseDir = appUserList.getFirst().getPath();
                    final File a = VersionUtils.resolveFile(baseDir, "pcam.jar", dataSourceComponent.getRoot());
                    File a2;
                    if (a.exists()) {
                        a2 = a;
                    }
                    else {
                        a2 = VersionUtils.resolveFile(baseDir, "pcam", dataSourceComponent.getRoot());
                    }
                    final File a3 = VersionUtils.resolveFile(baseDir, "pcopt", dataSourceComponent.getRoot());
                    final File h = VersionUtils.resolveFile(baseDir, "", dataSourceComponent.getRoot());

                    px7Var = new PluginFiles(appUserList.getFirst(), a2, h, a3);
                }
                return px7Var;
            }
            default: {
                final GeneratedEnumListMessage stringValue = this.owner.component.getList(1);
                GeneratedEnumListMessage generatedEnumListMessage;
                if (stringValue == null) {
                    generatedEnumListMessage = GeneratedEnumListMessage.getDefaultInstance();
                }
                else {
                    generatedEnumListMessage = stringValue;
                }
                return generatedEnumListMessage;
            }
        }
    }
}
