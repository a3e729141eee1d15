package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.os.RemoteException;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.stub.JobStub;

import java.lang.reflect.Method;

public final class JobEnqueueHook extends SystemServiceHook {

  public JobEnqueueHook(byte b) {
    super(b);
  }

  @Override
  public final boolean beforeInvoke(Object obj, Method method,
      Object[] objArr) {
    JobWorkItem section2;

    JobInfo section1;
    int indexFirstSection = ServiceProxyHook.indexOfType(objArr, JobInfo.class, 0);
    int firstSection = ServiceProxyHook.indexOfType(objArr, JobWorkItem.class, 0);
    if (indexFirstSection != -1) {
      section1 = (JobInfo) objArr[indexFirstSection];
    } else {
      section1 = null;
    }
    if (firstSection != -1) {
      section2 = (JobWorkItem) objArr[firstSection];
    } else {
      section2 = null;
    }
    if (!section1.isPersisted()) {
      if (section2 != null) {
        ServiceConnector connector = JobSchedulerHolder.get();
        try {
          ((JobSchedulerService2) connector.getService()).bindProcess(CRuntime.rangeStart);
        } catch (RemoteException remoteException) {
          remoteException.printStackTrace();
        }
        // redirect jobs of handled packages to the stub service
        if (PackageFilter.isAllowedPackage(section1.getService().getPackageName())) {
          int jobId = JobSchedulerHolder.get().mapJobId(section1);
          section1.getId();
          section1.getService();
          JobInfoFields.jobId.set(section1, jobId);
          JobInfoFields.service.set(section1,
              new ComponentName(CRuntime.packageName, JobStub.class.getName()));
        }
        section1.getId();
        return false;
      }
      ErrorReporter.report("JobWorkItem is null");
      return false;
    }
    MultiPurposeHandler.throwIllegalArgument("Can't enqueue work for persisted jobs");
    return false;
  }
}
