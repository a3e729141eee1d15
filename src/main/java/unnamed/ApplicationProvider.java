package unnamed;

import android.app.Application;

public final class ApplicationProvider implements InstanceProvider {
    public final DependencyProvider dependency;
    public final DeviceConfigStore module;
    public final byte variant;

    public ApplicationProvider(DeviceConfigStore module, DependencyProvider dependencyProvider, byte b) {
        this.variant = b;
        this.module = module;
        this.dependency = dependencyProvider;
    }

    public ApplicationScopedService createDefault() {
        Application application = (Application) this.module.application;
        ServiceDependency serviceDependency = (ServiceDependency) this.dependency.provide();
        return new ApplicationScopedService(application, serviceDependency);
    }

    @Override
    public final Object provide() {
        switch (this.variant) {
            case 0:
                Application application = (Application) this.module.application;
                InfoDependency infoDependency = (InfoDependency) this.dependency.provide();
                return new ApplicationInfoService(application, infoDependency);
            default:
                return createDefault();
        }
    }
}
