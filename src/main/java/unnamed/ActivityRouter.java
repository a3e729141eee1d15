package unnamed;

import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.Spatializer;
import android.opengl.Matrix;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import com.welrovex.chaos.host.am.CResourcesCache;
import com.welrovex.chaos.os.CRuntime;
import com.google.firebase.messaging.FirebaseMessaging;
import com.daldato.cloneapp.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityRouter implements TrackSource, TrackListener, ExtractorOutput {
	/**
	 * One RouterDefaults created when the class loads and shared by all instances.
	 */
	public static final RouterDefaults lock = new RouterDefaults();
	/**
	 * Set once by each constructor; commit and the spatializer constructor branch on it, and it
	 * tells which role the four fields below are playing.
	 */
	public final byte kind;
	/**
	 * Role-dependent slot: the SparseArray of TaskRecord keyed by task id for the activity
	 * methods, the candidate-center list of the QR finder, the written flags of a disk-cache
	 * editor, the cached version of the QR version reader, or the need-mark store of the update
	 * check.
	 */
	public Object store;
	/**
	 * Role-dependent input: the BitMatrix being scanned, the cache entry being edited, the system
	 * ActivityManager, the wrapped track output or the text to encode, depending on kind.
	 */
	public Object source;
	/**
	 * Role-dependent helper or cache: the Handler that receives message 0 after records are
	 * finished, the owning disk cache, the per-id track map, the cached FormatInfo or the
	 * preferences owner.
	 */
	public Object extra;
	/**
	 * Role-dependent flag: the done state of a disk-cache editor, the coordinate swap in
	 * appendBit, whether a lazy load already ran, whether a track type other than 3 and 5 was
	 * seen, or whether spatial audio is available.
	 */
	public boolean enabled;

	/**
	 * Builds the spatial-audio watcher; the kind 15 branch and the default branch differ only in
	 * the helper that fetches the AudioManager and in the executor that delivers callbacks. A null
	 * context or a true vrOptimizationEnabled leaves every field null and enabled false, so no
	 * listener is registered.
	 */
	public ActivityRouter(Context context, Runnable listener, Boolean vrOptimizationEnabled, byte kind) {
		this.kind = kind;
		switch (kind) {
			case 15: {
				AudioManager audioManager;
				if (context == null) {
					audioManager = null;
				} else {
					audioManager = AudioHelper.getAudioManager(context);
				}
				if (audioManager != null && (vrOptimizationEnabled == null || !vrOptimizationEnabled)) {
					Spatializer spatializer = audioManager.getSpatializer();
					this.source = spatializer;
					// Any level other than NONE means spatial audio is available.
					this.enabled = spatializer.getImmersiveAudioLevel() != Spatializer.SPATIALIZER_IMMERSIVE_LEVEL_NONE;
					// requireNonNull throws when the calling thread has no Looper, so this
					// constructor must run on a Looper thread; the Handler is kept in store and
					// backs the executor that delivers state changes.
					Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
					this.store = handler;
					SpatializerStateListener stateListener = new SpatializerStateListener(this, listener);
					this.extra = stateListener;
					spatializer.addOnSpatializerStateChangedListener(new PostingExecutor(handler, (byte)2), stateListener);
				} else {
					this.source = null;
					this.enabled = false;
					this.store = null;
					this.extra = null;
				}
				return;
			}
			default: {
				AudioManager audioManager;
				if (context == null) {
					audioManager = null;
				} else {
					audioManager = AppUtils2.getAudioManager(context);
				}
				if (audioManager != null && (vrOptimizationEnabled == null || !vrOptimizationEnabled)) {
					Spatializer spatializer = audioManager.getSpatializer();
					this.source = spatializer;
					// The constant 0 here plays the role of SPATIALIZER_IMMERSIVE_LEVEL_NONE used
					// in the other branch.
					this.enabled = spatializer.getImmersiveAudioLevel() != 0;
					Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
					this.store = handler;
					SpatializerStateListener stateListener = new SpatializerStateListener(listener);
					this.extra = stateListener;
					spatializer.addOnSpatializerStateChangedListener(new HandlerExecutor(handler, (byte)0), stateListener);
				} else {
					this.source = null;
					this.enabled = false;
					this.store = null;
					this.extra = null;
				}
				return;
			}
		}
	}

	/**
	 * Returns the topmost record of the task that is not finished and whose process is not flagged
	 * persistent, scanning from the end of the list down. Returns null for a null task or when
	 * every record is skipped. startActivityInternal sets persistent on a process that turned out
	 * dead, so every record of that process stops counting as live. Example: [A, B finished, C in
	 * a dead process] yields A.
	 */
	public static ActivityRecord findLiveRecord(TaskRecord task) {
		if (task == null) {
			return null;
		}
		synchronized (task.activities) {
			for (int i = task.activities.size() - 1; i >= 0; i--) {
				ActivityRecord activityRecord = (ActivityRecord) task.activities.get(i);
				if (!activityRecord.finished && !activityRecord.process.persistent) {
					return activityRecord;
				}
			}
			return null;
		}
	}

	/**
	 * Maps the ordinal of mediaFormat to a fixed version number: ordinal 0 gives 9, 1 gives 26,
	 * and any other ordinal gives 40.
	 */
	public static QrCodeVersion pickFormat(int mediaFormat) {
		int versionIndex = MiscUtils.ordinalOf(mediaFormat);
		if (versionIndex != 0) {
			if (versionIndex != 1) {
				return QrCodeVersion.forNumber(40);
			}
			return QrCodeVersion.forNumber(26);
		}
		return QrCodeVersion.forNumber(9);
	}

	public static boolean isOwnPackage(ComponentName component) {
		// Null-safe: a null component never counts as the host's own.
		return component != null && TextUtils.equals(component.getPackageName(), CRuntime.hostPackageName);
	}

	/**
	 * Clears only the bits in flag and keeps the rest; for example, flags 0x30000000 with flag
	 * 0x10000000 become 0x20000000.
	 */
	public static void clearFlags(Intent intent, int flag) {
		int currentFlags = intent.getFlags();
		intent.setFlags((~flag) & currentFlags);
	}

	/**
	 * Leaves out the square root, which is enough for comparing distances; for example, (0,0) and
	 * (3,4) give 25.
	 */
	public static double squaredDistance(PatternCenter a, PatternCenter b) {
		double x = a.x - b.x;
		double y = a.y - b.y;
		return y * y + x * x;
	}

	/**
	 * Keeps, for each slot of the edge table, the cheapest edge found so far. The slot is found by
	 * the end position curIdx + next.size, then next.length, then a fixed index per mode (KANJI 0,
	 * ALPHANUMERIC 1, NUMERIC 2, BYTE 3). A new edge replaces the stored one only when its
	 * encodedSize is strictly smaller, so on a tie the earlier edge stays; an unknown mode is
	 * reported and dropped.
	 */
	public static void updateBestEdge(FieldMetadata[][][] charmap, int curIdx, FieldMetadata next) {
		FieldMetadata[] modes = charmap[curIdx + next.size][next.length];
		Mode mode = next.fieldType;
		int index;
		switch (mode) {
			case NUMERIC:
				index = 2;
				break;
			case ALPHANUMERIC:
				index = 1;
				break;
			case BYTE:
				index = 3;
				break;
			case KANJI:
				index = 0;
				break;
			default:
				LogHelper.reportIllegal(mode, "Illegal mode ");
				return;
		}
		FieldMetadata cur = modes[index];
		if (cur != null && cur.encodedSize <= next.encodedSize) {
			return;
		}
		modes[index] = next;
	}

	/**
	 * Tells whether one character fits the mode: NUMERIC takes only '0' to '9', ALPHANUMERIC takes
	 * a character below '`' whose table entry is not -1, BYTE takes any character, and KANJI
	 * defers to the double-byte check; other modes take nothing.
	 */
	public static boolean canEncodeChar(Mode mode, char c) {
		switch (mode) {
			case NUMERIC:
				if (c < '0' || c > '9') {
					return false;
				}
				return true;
			case ALPHANUMERIC:
				int[] table = ModeTables.alphanumericTable;
				// Characters at or above '`' never index the table, which keeps the lookup in
				// range; for example, 'a' is rejected without a lookup.
				if ((c < '`' ? table[c] : -1) == -1) {
					return false;
				}
				return true;
			case BYTE:
				return true;
			case KANJI:
				return ModeTables.isDoubleByteKanji(String.valueOf(c));
			default:
				return false;
		}
	}

	/**
	 * Finds the center of the middle run from the coordinate just past the fifth run: step back
	 * over runs 4 and 3, then over half of run 2. Example: leftEnd 10 with runs [1,1,3,1,1] gives
	 * 10 - 1 - 1 - 1.5 = 6.5.
	 */
	public static float centerFromRuns(int leftEnd, int[] runs) {
		return leftEnd - runs[4] - runs[3] - runs[2] / 2.0F;
	}

	/**
	 * Hides the host task holding a guest activity from the recents list. This happens only when
	 * the plugin lookup for that user and package succeeds, the plugin is independent and flag bit
	 * 4 is set. Host app tasks are matched by taskId where isAtLeastQ holds and by the older id
	 * field otherwise, and the first match ends the loop. Any exception is printed and ignored, so
	 * a failure leaves the task visible.
	 */
	public static void excludeTaskFromRecents(int userId, int taskId, String pkg) {
		PluginLiteInfo info = PluginManager.getInstance().findPlugin(userId, pkg, true);
		if (info != null && info.independent && (info.flags & 4) != 0) {
			try {
				ActivityManager am = (ActivityManager) CRuntime.hostContext.getSystemService(Context.ACTIVITY_SERVICE);
				List<ActivityManager.AppTask> appTasks = am.getAppTasks();
				for (ActivityManager.AppTask task : appTasks) {
					if (VersionUtils.isAtLeastQ()) {
						if (task.getTaskInfo().taskId == taskId) {
							task.setExcludeFromRecents(true);
							break;
						}
					} else {
						if (task.getTaskInfo().id == taskId) {
							task.setExcludeFromRecents(true);
							break;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Marks records finished by launchMode and reports whether any was marked. Mode 2 marks every
	 * record, mode 3 marks each record whose component equals targetComponent, and mode 4 marks
	 * only the records above the topmost match, leaving the match itself live; other values mark
	 * nothing. Example for mode 4: [A, B, C, D] with target B marks C and D. Records are only
	 * flagged, never removed, and an empty list returns false.
	 */
	public static boolean markRecordsFinished(TaskRecord task, int launchMode, ComponentName targetComponent) {
		boolean changed = false;
		ArrayList arrayList = task.activities;
		if (launchMode == 2) {
			for (int i = 0; i < arrayList.size(); i++) {
				ActivityRecord record = (ActivityRecord) arrayList.get(i);
				record.finished = true;
				changed = true;
			}
		} else if (launchMode == 3) {
			for (int i = 0; i < arrayList.size(); i++) {
				ActivityRecord record = (ActivityRecord) arrayList.get(i);
				if (record.componentName.equals(targetComponent)) {
					record.finished = true;
					changed = true;
				}
			}
		} else if (launchMode == 4) {
			// Searches from the top, so the highest matching record is the one kept live.
			int index = -1;
			for (int i = arrayList.size() - 1; i >= 0; i--) {
				ActivityRecord record = (ActivityRecord) arrayList.get(i);
				if (record.componentName.equals(targetComponent)) {
					index = i;
					break;
				}
			}
			if (index >= 0) {
				for (int i = index + 1; i < arrayList.size(); i++) {
					arrayList.get(i);
					((ActivityRecord) arrayList.get(i)).finished = true;
					changed = true;
				}
			}
		}
		return changed;
	}

	/**
	 * Fills R with a rotation about the Y axis taken from elements 8 and 10 of the input 4x4
	 * matrix, scaled to unit length so that only their direction counts. Example: element 8 = 3
	 * and element 10 = 4 give length 5, so R[0] = R[10] = 0.8, R[2] = 0.6 and R[8] = -0.6, and
	 * every other entry keeps its identity value. When both elements are zero, the divisions give
	 * NaN.
	 */
	public static void buildRotationMatrix(float[] R, float[] rotationVector) {
		Matrix.setIdentityM(R, 0);
		float sz = rotationVector[10];
		float sx = rotationVector[8];
		float invNorm = (float)Math.sqrt(sx * sx + sz * sz);
		R[0] = rotationVector[10] / invNorm;
		sx = rotationVector[8];
		R[2] = sx / invNorm;
		R[8] = -sx / invNorm;
		R[10] = rotationVector[10] / invNorm;
	}

	public static boolean hasFlag(Intent intent, int flag) {
		return (intent.getFlags() & flag) != 0;
	}

	/**
	 * Builds the host stub intent that launches realInfo inside its guest process, or returns null
	 * when no process could be obtained (a negative pid). The stub carries the task id of
	 * fromRecord, or 0 without one, the ordinal of documentLaunchMode, and whether the target's
	 * theme is floating or translucent. When isScalableWindow or isPortrait is true, a missing
	 * fromPackage or fromClass is filled in from fromRecord's component, so the stub still names
	 * its caller.
	 */
	public static Intent buildActivityIntent(int userId, ActivityRecord fromRecord, String fromPackage, String fromClass, Intent originalIntent, ActivityInfo realInfo, String affinity, Intent rootIntent, int documentLaunchMode, boolean isScalableWindow, boolean isPortrait) {
		int taskId;
		if (fromRecord != null) {
			taskId = fromRecord.task.taskId;
		} else {
			taskId = 0;
		}
		int startVPid = ChaosActivityManagerService.getInstance().getOrCreateProcess(realInfo.packageName, realInfo.processName, true, userId, IntentUtils.describeActivityIntent(realInfo, originalIntent));
		if (startVPid < 0) {
			return null;
		}
		String fromPackage2;
		String fromClass2;
		if (!(isScalableWindow || isPortrait)) {
			fromPackage2 = fromPackage;
			fromClass2 = fromClass;
		} else {
			if (fromPackage == null && fromRecord != null) {
				fromPackage2 = fromRecord.componentName.getPackageName();
			} else {
				fromPackage2 = fromPackage;
			}
			if (fromClass == null && fromRecord != null) {
				fromClass2 = fromRecord.componentName.getClassName();
			} else {
				fromClass2 = fromClass;
			}
		}
		CResourcesCache.getInstance();
		String packageName = realInfo.packageName;
		ComponentName realComponent = new ComponentName(realInfo.packageName, realInfo.name);
		Intent stubIntent = StubIntents.createActivityStubIntent(userId, startVPid, originalIntent, fromPackage2, fromClass2, realInfo, affinity, rootIntent, CResourcesCache.isWindowFloatingOrTranslucent(userId, packageName, realComponent, realInfo.theme, false), MiscUtils.ordinalOf(documentLaunchMode), taskId);
		// keep FLAG_ACTIVITY_FORWARD_RESULT from the original intent
		int flagMultipleTask = originalIntent.getFlags() & 0x2000000;
		if (flagMultipleTask != 0) {
			stubIntent.setFlags(flagMultipleTask | stubIntent.getFlags());
		}
		return stubIntent;
	}

	/**
	 * Checks five run lengths for the 1:1:3:1:1 shape. Every run must be non-zero and the total
	 * must be at least 7; the module size is total / 7. Each outer run must differ from the module
	 * size by less than half a module, and the middle run from three modules by less than 1.5
	 * modules. Example: [1,1,3,1,1] gives module 1 and passes, while [2,1,3,1,1] gives module
	 * about 1.14, and |1.14 - 2| = 0.86 exceeds the 0.57 limit.
	 */
	public static boolean isFinderPattern(int[] stateCount) {
		int totalFinderWidth = 0;
		for (int i = 0; i < 5; i++) {
			int count = stateCount[i];
			if (count == 0) {
				return false;
			}
			totalFinderWidth += count;
		}
		if (totalFinderWidth >= 7) {
			float moduleSize = totalFinderWidth / 7.0F;
			float maxVariance = moduleSize / 2.0F;
			return Math.abs(moduleSize - stateCount[0]) < maxVariance && Math.abs(moduleSize - stateCount[1]) < maxVariance && Math.abs(moduleSize * 3.0F - stateCount[2]) < 3.0F * maxVariance && Math.abs(moduleSize - stateCount[3]) < maxVariance && Math.abs(moduleSize - stateCount[4]) < maxVariance;
		}
		return false;
	}

	/**
	 * Computes the key that groups activities into tasks; findRecord compares it with
	 * TaskRecord.affinity. A singleInstance activity (launchMode 3) gets a key unique to its
	 * package and class, so it never shares a task. Otherwise the activity's taskAffinity wins,
	 * then the application's, then the package name.
	 */
	public static String getTaskKey(ActivityInfo info) {
		if (info.launchMode == 3) {
			return "LAUNCH_SINGLE_INSTANCE|" + info.packageName + "/" + info.name;
		}
		String taskAffinity = info.taskAffinity;
		if (taskAffinity != null) {
			return taskAffinity;
		}
		String appTaskAffinity = info.applicationInfo.taskAffinity;
		if (appTaskAffinity != null) {
			return appTaskAffinity;
		}
		return info.packageName;
	}

	/**
	 * Tests a horizontal hit of five runs ending at leftX in row midY and, if it holds up, records
	 * it in the candidate list in store. It re-scans vertically through the estimated center
	 * column, then horizontally through the found row, then along the down-right diagonal, and
	 * each pass must again show the 1:1:3:1:1 shape. A confirmed center within one estimated
	 * module of an existing candidate is averaged into it; otherwise it is added with count 1.
	 * Returns true when a candidate was stored or merged.
	 */
	public boolean findAlignmentCandidate(int midY, int leftX, int[] stateCount) {
		ArrayList possibleCenters = (ArrayList) this.store;
		// Total width of the horizontal hit, used below to reject vertical and horizontal runs of
		// a very different size.
		int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
		int centerX = (int) centerFromRuns(leftX, stateCount);
		// In the cross-checks, an outer run may not grow past the middle run's width; a longer run
		// ends that pass early.
		int maxCount = stateCount[2];
		BitMatrix image = (BitMatrix) this.source;
		int maxI = image.getHeight();
		// Reused five-slot buffer from the constructor, cleared before each pass so counts do not
		// leak between passes.
		int[] crossCheck = (int[]) this.extra;
		Arrays.fill(crossCheck, 0);
		// vertical cross-check through the candidate column
		int y;
		for (y = midY; y >= 0 && image.get(centerX, y); y--) {
			crossCheck[2]++;
		}
		float refinedX = Float.NaN;
		float centerY = Float.NaN;
		// Each later step runs only while the scan stays inside the image; hitting the top or
		// bottom edge leaves centerY as NaN, and the candidate is rejected.
		if (y >= 0) {
			for (; y >= 0 && !image.get(centerX, y); y--) {
				if (crossCheck[1] > maxCount) {
					break;
				}
				crossCheck[1]++;
			}
			if (y >= 0 && crossCheck[1] <= maxCount) {
				for (; y >= 0 && image.get(centerX, y); y--) {
					if (crossCheck[0] > maxCount) {
						break;
					}
					crossCheck[0]++;
				}
				if (crossCheck[0] <= maxCount) {
					for (y = midY + 1; y < maxI && image.get(centerX, y); y++) {
						crossCheck[2]++;
					}
					if (y != maxI) {
						for (; y < maxI && !image.get(centerX, y); y++) {
							if (crossCheck[3] >= maxCount) {
								break;
							}
							crossCheck[3]++;
						}
						if (y != maxI && crossCheck[3] < maxCount) {
							for (; y < maxI && image.get(centerX, y); y++) {
								if (crossCheck[4] >= maxCount) {
									break;
								}
								crossCheck[4]++;
							}
							// The vertical total must be within 40 % of the horizontal total,
							// since |diff| * 5 < total * 2; for example, a horizontal total of 14
							// accepts vertical totals from 9 to 19.
							if (crossCheck[4] < maxCount && Math.abs(crossCheck[0] + crossCheck[1] + crossCheck[2] + crossCheck[3] + crossCheck[4] - stateCountTotal) * 5 < stateCountTotal * 2 && isFinderPattern(crossCheck)) {
								centerY = centerFromRuns(y, crossCheck);
							}
						}
					}
				}
			}
		}
		if (!Float.isNaN(centerY)) {
			// horizontal cross-check through the found row
			int centerRow = (int) centerY;
			int maxCountH = stateCount[2];
			int maxJ = image.getWidth();
			Arrays.fill(crossCheck, 0);
			int x;
			for (x = centerX; x >= 0 && image.get(x, centerRow); x--) {
				crossCheck[2]++;
			}
			if (x >= 0) {
				for (; x >= 0 && !image.get(x, centerRow); x--) {
					if (crossCheck[1] > maxCountH) {
						break;
					}
					crossCheck[1]++;
				}
				if (x >= 0 && crossCheck[1] <= maxCountH) {
					for (; x >= 0 && image.get(x, centerRow); x--) {
						if (crossCheck[0] > maxCountH) {
							break;
						}
						crossCheck[0]++;
					}
					if (crossCheck[0] <= maxCountH) {
						for (x = centerX + 1; x < maxJ && image.get(x, centerRow); x++) {
							crossCheck[2]++;
						}
						if (x != maxJ) {
							for (; x < maxJ && !image.get(x, centerRow); x++) {
								if (crossCheck[3] >= maxCountH) {
									break;
								}
								crossCheck[3]++;
							}
							if (x != maxJ && crossCheck[3] < maxCountH) {
								for (; x < maxJ && image.get(x, centerRow); x++) {
									if (crossCheck[4] >= maxCountH) {
										break;
									}
									crossCheck[4]++;
								}
								// The horizontal pass is stricter, under 20 %: with a total of 14,
								// |diff| * 5 < 14 accepts totals from 12 to 16.
								if (crossCheck[4] < maxCountH && Math.abs(crossCheck[0] + crossCheck[1] + crossCheck[2] + crossCheck[3] + crossCheck[4] - stateCountTotal) * 5 < stateCountTotal && isFinderPattern(crossCheck)) {
									refinedX = centerFromRuns(x, crossCheck);
								}
							}
						}
					}
				}
			}
			if (!Float.isNaN(refinedX)) {
				// diagonal cross-check
				int centerCol = (int) refinedX;
				Arrays.fill(crossCheck, 0);
				int i;
				// Walks up-left from the refined center while staying inside the image; the three
				// loops count a black, a white and a black run, and any empty run stops the check.
				for (i = 0; centerRow >= i && centerCol >= i && image.get(centerCol - i, centerRow - i); i++) {
					crossCheck[2]++;
				}
				if (crossCheck[2] != 0) {
					for (; centerRow >= i && centerCol >= i && !image.get(centerCol - i, centerRow - i); i++) {
						crossCheck[1]++;
					}
					if (crossCheck[1] != 0) {
						for (; centerRow >= i && centerCol >= i && image.get(centerCol - i, centerRow - i); i++) {
							crossCheck[0]++;
						}
						if (crossCheck[0] != 0) {
							int height = image.getHeight();
							int width = image.getWidth();
							int offset = 1;
							// Walks down-right from one step past the center, extending the middle
							// run first; a missing white run or outer black run rejects the
							// candidate.
							while (centerRow + offset < height && centerCol + offset < width && image.get(centerCol + offset, centerRow + offset)) {
								crossCheck[2]++;
								offset++;
							}
							while (centerRow + offset < height && centerCol + offset < width && !image.get(centerCol + offset, centerRow + offset)) {
								crossCheck[3]++;
								offset++;
							}
							if (crossCheck[3] == 0) {
								return false;
							}
							while (centerRow + offset < height && centerCol + offset < width && image.get(centerCol + offset, centerRow + offset)) {
								crossCheck[4]++;
								offset++;
							}
							if (crossCheck[4] == 0) {
								return false;
							}
							int total = 0;
							for (int k = 0; k < 5; k++) {
								int count = crossCheck[k];
								if (count == 0) {
									return false;
								}
								total += count;
							}
							if (total < 7) {
								return false;
							}
							float moduleSize = total / 7.0F;
							// The diagonal test is looser than isFinderPattern: each run may
							// differ by up to module / 1.333, about 75 % of a module.
							float maxVariance = moduleSize / 1.333F;
							if (Math.abs(moduleSize - crossCheck[0]) < maxVariance && Math.abs(moduleSize - crossCheck[1]) < maxVariance
									&& Math.abs(moduleSize * 3.0F - crossCheck[2]) < 3.0F * maxVariance && Math.abs(moduleSize - crossCheck[3]) < maxVariance
									&& Math.abs(moduleSize - crossCheck[4]) < maxVariance) {
								// The stored module size comes from the horizontal total, not the
								// diagonal one; for example, a total of 14 gives 2.0.
								float estimatedModuleSize = stateCountTotal / 7.0F;
								for (int index = 0; index < possibleCenters.size(); index++) {
									PatternCenter center = (PatternCenter) possibleCenters.get(index);
									float size = center.moduleSize;
									float cx = center.x;
									float cy = center.y;
									// Two centers merge when both coordinates lie within one
									// estimated module and the sizes differ by at most 1 pixel or
									// by at most the existing size.
									if (Math.abs(centerY - cy) <= estimatedModuleSize && Math.abs(refinedX - cx) <= estimatedModuleSize) {
										float diff = Math.abs(estimatedModuleSize - size);
										if (diff <= 1.0F || diff <= size) {
											// merge with the existing center as a weighted average
											int count = center.count;
											int newCount = count + 1;
											float weight = count;
											float combined = newCount;
											// Example: an existing center at x 10 with count 2,
											// merged with a new x of 13, moves to (10 * 2 + 13) /
											// 3 = 11 with count 3; y and size are averaged the
											// same way.
											float newSize = (weight * center.moduleSize + estimatedModuleSize) / combined;
											possibleCenters.set(index, new PatternCenter((cx * weight + refinedX) / combined, (cy * weight + centerY) / combined, newSize, newCount));
											return true;
										}
									}
								}
								possibleCenters.add(new PatternCenter(refinedX, centerY, estimatedModuleSize, 1));
								return true;
							}
							return false;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Reports whether at least three candidates have a count of 2 or more and the module sizes of
	 * all candidates stay close. The average divides the confirmed sizes' sum by the number of all
	 * candidates, and the summed absolute deviation must be at most 5 % of the confirmed total.
	 * Example: three confirmed centers of size 2.0 and no others give average 2.0 and deviation 0,
	 * so the result is true.
	 */
	public boolean hasStableAlignment() {
		ArrayList possibleCenters = (ArrayList) this.store;
		int max = possibleCenters.size();
		float sum = 0.0F;
		int stableCount = 0;
		float totalModuleSize = 0.0F;
		for (int j = 0; j < possibleCenters.size(); j++) {
			PatternCenter center = (PatternCenter) possibleCenters.get(j);
			if (center.count >= 2) {
				stableCount++;
				totalModuleSize += center.moduleSize;
			}
		}
		if (stableCount >= 3) {
			float average = totalModuleSize / max;
			for (int j = 0; j < possibleCenters.size(); j++) {
				sum += Math.abs(((PatternCenter) possibleCenters.get(j)).moduleSize - average);
			}
			if (sum <= totalModuleSize * 0.05F) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs once per instance: it reads the stored auto-init setting into store and, only when none
	 * is stored, subscribes a listener on source for default-change events. Both this and
	 * isAutoInitEnabled are synchronized on the instance, so concurrent first calls load only
	 * once.
	 */
	public synchronized void initialize() {
		if (enabled) {
			return;
		}
		if ((store = readAutoInitSetting()) == null) {
			LogHelper listener = new LogHelper((byte)18);
			EventSubscriberImpl subscriber = (EventSubscriberImpl) this.source;
			subscriber.subscribe(DefaultChangeEvent.INSTANCE, listener);
		}
		enabled = true;
	}

	/**
	 * An explicit setting from preferences or the manifest wins; without one, the default held by
	 * the app's data-collection storage is read under that storage's lock.
	 */
	public synchronized boolean isAutoInitEnabled() {
		initialize();
		Boolean autoInit = (Boolean) this.store;
		boolean enabledValue;
		if (autoInit != null) {
			enabledValue = autoInit;
		} else {
			AppInstance app = ((FirebaseMessaging) this.extra).a;
			app.ensureAlive();
			DataCollectionStore storage = (DataCollectionStore) app.configStorage.get();
			synchronized (storage) {
				enabledValue = storage.defaultEnabled;
			}
		}
		return enabledValue;
	}

	/**
	 * Reads the text stored for pkg in store and returns its pb number, or -1 when nothing is
	 * stored for the package.
	 */
	public long getStoredPb(String pkg) {
		String s = ((MultiPurposeAdapter) this.store).readFileText(pkg);
		if (s == null) {
			return -1L;
		}
		return MediaUtils.extractJsonLong(s, "pb");
	}

	/**
	 * After commit or release (enabled), any call throws. New entries get that index marked written.
	 * A missing parent directory is created and the open retried once. If that still fails, or
	 * this is no longer the current editor, writes go to a discarding sink.
	 */
	public Sink openEntry(int index) {
		// The cache's lock guards the entry's current editor and the written flags, which commit
		// and release also change under the same lock.
		DiskCache cache = (DiskCache) this.extra;
		synchronized (cache) {
			if (this.enabled) {
				throw new IllegalStateException("Check failed.");
			}
			DiskLruCacheEntry entry = (DiskLruCacheEntry) this.source;
			if (Prefs.areEqual(entry.currentEditor, this)) {
				if (!entry.readable) {
					// The array exists only for entries that were not readable when the
					// constructor ran, and it has two slots, so index must be 0 or 1.
					boolean[] written = (boolean[]) this.store;
					written[index] = true;
				}
				File file = entry.files.get(index);
				Sink dest;
				try {
					try {
						dest = FileSinks.open(file);
					} catch (FileNotFoundException e) {
						// Only one retry: if the file still cannot be opened after its parent is
						// created, the outer catch returns a discarding sink.
						file.getParentFile().mkdirs();
						dest = FileSinks.open(file);
					}
				} catch (FileNotFoundException e) {
					return new DiscardingSink();
				}
				// The returned sink reports write errors through an EditorErrorHandler bound to
				// this editor and this cache.
				return new GuardedSink(dest, new EditorErrorHandler(cache, this, (byte)1));
			}
			return new DiscardingSink();
		}
	}

	/**
	 * Records a newly started guest activity under the record set's lock. It finds the TaskRecord
	 * for taskId or creates one, then builds the ActivityRecord. When componentInfo is non-zero it
	 * marks older records finished, and when this is the task's first record it hides the task
	 * from recents. The new record is appended on top.
	 */
	public void addRecord(int userId, ProcessRecord fromPkg, IBinder token, ComponentName component, int flags, int launchMode, String taskAffinity, String launchModeName, int taskId, Intent rootIntent, int componentInfo, int flags2, int launchMode2) {
		SparseArray<TaskRecord> recordSet = (SparseArray) this.store;
		synchronized (recordSet) {
			TaskRecord taskRecord = recordSet.get(taskId);
			if (taskRecord == null) {
				String rootPkgName = fromPkg.packageName;
				Intent realRootIntent = null;
				if (rootIntent == null) {
					// Recent tasks are requested with Integer.MAX_VALUE as the limit so that any
					// task id can be found; if no matching task's base intent unwraps as a stub,
					// the root intent stays null.
					List<ActivityManager.RecentTaskInfo> recentTasks = ((ActivityManager) this.source).getRecentTasks(Integer.MAX_VALUE, 10);
					for (int i = 0; i < recentTasks.size(); i++) {
						ActivityManager.RecentTaskInfo recentTaskInfo = recentTasks.get(i);
						if (recentTaskInfo.id == taskId) {
							Intent baseIntent = recentTaskInfo.baseIntent;
							if (baseIntent != null) {
								FlowParams stubIntent = StubIntents.unwrapStubIntent(baseIntent);
								if (stubIntent != null) {
									realRootIntent = (Intent) stubIntent.targetIntent;
									break;
								}
							}
						}
					}
				} else {
					realRootIntent = rootIntent;
				}
				taskRecord = new TaskRecord();
				taskRecord.activities = new ArrayList<>();
				taskRecord.userId = userId;
				// The new task is owned by the caller process's package; affinity takes
				// launchModeName and callerTaskId takes launchMode2, as passed in.
				taskRecord.packageName = rootPkgName;
				taskRecord.taskId = taskId;
				taskRecord.affinity = launchModeName;
				taskRecord.launchMode = launchMode;
				taskRecord.rootIntent = realRootIntent;
				taskRecord.callerTaskId = launchMode2;
				recordSet.put(taskId, taskRecord);
			}
			ActivityRecord activityRecord = new ActivityRecord();
			activityRecord.task = taskRecord;
			activityRecord.token = token;
			activityRecord.process = fromPkg;
			activityRecord.componentName = component;
			activityRecord.affinity = taskAffinity;
			activityRecord.flags = flags;
			activityRecord.launchMode = launchMode;
			activityRecord.themeId = flags2;
			if (component != null) {
				// isDialog is set only when a component is given; the check uses user 0 and flags2
				// as the theme.
				activityRecord.isDialog = CResourcesCache.isWindowFloatingOrTranslucent(0, component.getPackageName(), component, flags2, true);
			}
			// componentInfo indexes the mode table from MiscUtils.valuesOf(4), and
			// markMatchingFinished finishes records by that mode before the new record is added,
			// so the new record itself is never marked.
			if (componentInfo != 0) {
				int finishMode = MiscUtils.valuesOf(4)[componentInfo];
				markMatchingFinished(taskRecord, activityRecord, MiscUtils.valuesOf(4)[componentInfo]);
			}
			// The check runs before the add, so it fires for a task's first record, and again for
			// a task whose records were all removed.
			if (taskRecord.activities.size() == 0) {
				excludeTaskFromRecents(userId, taskId, fromPkg.packageName);
			}
			taskRecord.activities.add(activityRecord);
			logState();
		}
	}

	/**
	 * Finds every record holding this token, compared by identity, in every task. With destroy the
	 * record is removed from its list; otherwise it is only marked finished and stays. Task
	 * entries are kept even when their lists become empty.
	 */
	public void finishActivities(IBinder token, boolean destroy) {
		HashSet broadcastedPackages = new HashSet<>();
		SparseArray<TaskRecord> recordSet = (SparseArray) this.store;
		String str;
		synchronized (recordSet) {
			for (int j = 0; j < recordSet.size(); j++) {
				Iterator it = recordSet.valueAt(j).activities.iterator();
				while (it.hasNext()) {
					ActivityRecord activityRecord = (ActivityRecord) it.next();
					if (activityRecord.token == token) {
						if (destroy) {
							// Iterator.remove keeps the iteration valid while deleting.
							it.remove();
							continue;
						}
						activityRecord.finished = true;
					}
				}
			}
			str = destroy ? "destroy" : "finish";
		}
		"Activity\u8c03\u8bd5_".concat(str);
		logState();
		if (!broadcastedPackages.isEmpty()) {
			com.welrovex.chaos.tools.utils.ProcessUtil.onTasksRemoved(broadcastedPackages);
		}
	}

	/**
	 * Drops every record of the given client, matched by pid, from every task. When any record was
	 * dropped, it posts message 0 to the Handler in extra, removing a still-pending one first so
	 * that only one stays queued.
	 */
	public void removeClientRecords(ProcessRecord fromPkg) {
		SparseArray<TaskRecord> recordSet = (SparseArray) this.store;
		synchronized (recordSet) {
			boolean changed = false;
			for (int i = 0; i < recordSet.size(); i++) {
				Iterator it = recordSet.valueAt(i).activities.iterator();
				while (it.hasNext()) {
					if (((ActivityRecord) it.next()).process.pid == fromPkg.pid) {
						it.remove();
						changed = true;
					}
				}
			}
			if (changed) {
				Handler handler = (Handler) this.extra;
				handler.removeMessages(0);
				handler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * Walks every task and record, naming launch modes 0 to 3 Standard, SingleTop, SingleTask and
	 * SingleInstance, and any other value Unknown.
	 */
	public void logState() {
		SparseArray<TaskRecord> recordSet = (SparseArray) this.store;
		recordSet.size();
		for (int i = 0; i < recordSet.size(); i++) {
			TaskRecord task = recordSet.valueAt(i);
			ArrayList activityRecords = task.activities;
			activityRecords.size();
			int launchMode = task.launchMode;
			String launchModeStr;
			if (launchMode == 0) {
				launchModeStr = "Standard";
			} else if (launchMode == 1) {
				launchModeStr = "SingleTop";
			} else if (launchMode == 2) {
				launchModeStr = "SingleTask";
			} else if (launchMode == 3) {
				launchModeStr = "SingleInstance";
			} else {
				launchModeStr = "Unknown";
			}
			",launchMode=".concat(launchModeStr);
			Objects.toString(task.rootIntent);
			for (int j = 0; j < activityRecords.size(); j++) {
				activityRecords.get(j).toString();
			}
		}
	}

	/**
	 * Checks which packages need new resource packs. The package list comes from the cached copy
	 * while it is younger than 300000 ms (5 minutes), else from the network, else from the stale
	 * copy after an IOException. Only names in dr.extra are handled: for each, the config JSON is
	 * fetched or taken from cache, the local version is found and an UpdateDecision is made. Each
	 * package that needs an update gets a need mark in store and a PackageUpdate in the result;
	 * enabled ends true when any listed package was handled.
	 */
	public ArrayList fetchPackageList(SharedState dr) throws IOException {
		// store holds per-package need marks, source the cached downloads and extra the
		// per-package type records, as the Context constructor sets them up.
		MultiPurposeAdapter markStore = (MultiPurposeAdapter) this.store;
		ArrayList items = new ArrayList();
		this.enabled = false;
		MultiPurposeAdapter multiPurposeAdapter = (MultiPurposeAdapter) this.source;
		String key = "https://packages.example/Server?fn=aps";
		String cacheKey = "pkgs_" + key;
		String result = multiPurposeAdapter.readCachedIfFresh(300000L, cacheKey);
		if (result == null) {
			String url = key;
			// A URL without '?' gets a path appended; one that already has a query is used as is.
			if (url.indexOf('?') < 0) {
				url = url + "/api/packages";
			}
			try {
				byte[] payload = MediaUtils.httpGetBytes(url);
				String text = new String(payload, "UTF-8");
				multiPurposeAdapter.writeFileText(cacheKey, text);
				result = text;
			} catch (IOException e) {
				result = multiPurposeAdapter.readFileText(cacheKey);
			}
		}
		if (result == null) {
			return items;
		}
		ArrayList parsedItems;
		// JSON is tried only when the text contains the quoted key s, and it counts only when s
		// equals 0; data may be an array or a string holding one. If this yields no entries, the
		// text goes to ProtoUtil.parsePackages instead.
		if (result.indexOf("\"s\"") >= 0) {
			parsedItems = new ArrayList();
			try {
				JSONObject root = new JSONObject(result);
				if (root.optLong("s", -1L) == 0L) {
					JSONArray data = root.optJSONArray("data");
					if (data == null) {
						String rawData = root.optString("data", null);
						if (rawData != null) {
							try {
								data = new JSONArray(rawData);
							} catch (JSONException ignored) {
								data = null;
							}
						}
					}
					if (data != null) {
						for (int i = 0; i < data.length(); i++) {
							JSONObject item = data.optJSONObject(i);
							if (item != null) {
								String n = item.optString("n", null);
								if (n != null && n.length() != 0) {
									long t = item.optLong("t", -1L);
									String u = item.optString("u", null);
									if (u != null && u.length() == 0) {
										u = null;
									}
									int type = (int) t;
									if (type < 0) {
										type = 0;
									}
									if (u == null || (!u.startsWith("http://") && !u.startsWith("https://"))) {
										u = null;
									}
									parsedItems.add(new PackageEntry(n, type, u));
								}
							}
						}
						parsedItems.size();
					}
				}
			} catch (JSONException ignored) {
			}
			if (parsedItems.isEmpty()) {
				parsedItems = ProtoUtil.parsePackages(result);
			}
		} else {
			parsedItems = ProtoUtil.parsePackages(result);
		}
		parsedItems.size();
		for (int index = 0; index < parsedItems.size(); index++) {
			PackageEntry parsedItem = (PackageEntry) parsedItems.get(index);
			String pkg = parsedItem.name;
			int type = parsedItem.type;
			String configUrlFromList = parsedItem.url;
			if (!((HashSet) dr.extra).contains(pkg)) {
				continue;
			}
			// The type record for the package is rewritten with the current time on every run,
			// even when no update follows.
			StringBuilder builder = new StringBuilder(48).append("{\"type\":").append(type).append(",\"ts\":").append(System.currentTimeMillis()).append("}");
			((MultiPurposeAdapter) this.extra).writeFileText(pkg, builder.toString());
			this.enabled = true;
			String configUrl;
			// A listed config URL is registered without its query, then fetched with a t timestamp
			// appended after '?' or '&', so each request has a new query; without a listed URL, a
			// default path under the package name is used.
			if (configUrlFromList != null) {
				String tag = AssetRegistry.tag;
				int query = configUrlFromList.indexOf('?');
				AssetRegistry.urlMap.put(pkg, query >= 0 ? configUrlFromList.substring(0, query) : configUrlFromList);
				configUrl = new StringBuilder(configUrlFromList).append(configUrlFromList.indexOf('?') < 0 ? "?t=" : "&t=").append(System.currentTimeMillis()).toString();
			} else {
				configUrl = MiscUtils.concatBuilder("https://static-files.example/api/", pkg, "/config.json?t=").append(System.currentTimeMillis()).toString();
			}
			String configCacheKey = "cfg_" + pkg;
			// Configs stay fresh for 180000 ms (3 minutes); a failed fetch falls back to any older
			// cached copy, and a package with no config at all is skipped.
			String json = multiPurposeAdapter.readCachedIfFresh(180000L, configCacheKey);
			if (json == null) {
				json = MediaUtils.httpGetText(configUrl);
				if (json != null) {
					multiPurposeAdapter.writeFileText(configCacheKey, json);
				} else {
					String cachedJson = multiPurposeAdapter.readFileText(configCacheKey);
					if (cachedJson != null) {
						json = cachedJson;
					}
				}
			}
			if (json == null) {
				continue;
			}
			// A negative v skips the package.
			int serverVersion = (int) MediaUtils.extractJsonLong(json, "v");
			if (serverVersion < 0) {
				continue;
			}
			long totalSize = MediaUtils.extractJsonLong(json, "size");
			String assetDir = MediaUtils.extractJsonString(json, "dir");
			if (assetDir != null && assetDir.length() > 0) {
				AssetRegistry.setDirectory(pkg, assetDir);
			}
			String localJson = CacheManager.getInstance(((StorageHelper) dr.payload).context).storage.value.readFileText(pkg);
			// The installed version is the ver field in the storage for this package, or -1 when
			// nothing is stored.
			int localVersion = localJson == null ? -1 : (int) MediaUtils.extractJsonLong(localJson, "ver");
			if (localVersion < 0) {
				// no recorded version: look for the newest version folder already on disk
				File packCacheDir = new File(StoragePaths.getAssetPackDir(pkg), "assetpacks");
				if (packCacheDir.exists() && serverVersion > 0) {
					// Only directory names with exactly as many digits as the server version
					// count; for example, server version 12 accepts 07 and 11 but not 3 or 123,
					// and the largest, 11, becomes the local version.
					int versionLength = String.valueOf(serverVersion).length();
					LinkedList cacheVersions = new LinkedList<>();
					cacheVersions.add(packCacheDir);
					int maxVer = -1;
					// Depth-first walk: removeLast takes the most recently queued directory, and
					// every subdirectory except _tmp is queued, so nested version folders are
					// found too.
					while (!cacheVersions.isEmpty()) {
						File dir = (File) cacheVersions.removeLast();
						File[] listed = dir.listFiles();
						if (listed == null) {
							continue;
						}
						for (File entry : listed) {
							if (entry.isDirectory()) {
								String entryName = entry.getName();
								if (!"_tmp".equals(entryName)) {
									if (entryName.length() == versionLength) {
										int value = 0;
										boolean digitsOnly = true;
										for (int i = 0; i < entryName.length(); i++) {
											char c = entryName.charAt(i);
											if (c < '0' || c > '9') {
												digitsOnly = false;
												break;
											}
											value = value * 10 + (c - '0');
										}
										if (digitsOnly && value > maxVer) {
											maxVer = value;
										}
									}
									cacheVersions.add(entry);
								}
							}
						}
					}
					localVersion = maxVer;
				} else {
					localVersion = -1;
				}
				packCacheDir.getAbsolutePath();
				packCacheDir.exists();
				// A scanned version equal to the server's is lowered by one, so the package still
				// counts as out of date; this happens only when no version was recorded.
				if (localVersion == serverVersion) {
					localVersion = serverVersion - 1;
				}
			}
			File finalFile = new File(StoragePaths.getAssetPackDir(pkg), "assetpacks");
			boolean finalExists = SharedState.containsFile(finalFile);
			File tempFile = DoubleBits.tempDirFor(pkg);
			boolean tempExists = SharedState.containsFile(tempFile);
			finalFile.getAbsolutePath();
			finalFile.exists();
			if (tempFile != null) {
				tempFile.getAbsolutePath();
			}
			UpdateDecision resolution;
			// A full download is chosen when neither the final nor the temporary directory passes
			// SharedState.containsFile. Otherwise, an equal or newer local version needs nothing,
			// and an older one needs a partial update. Example: local 11, server 12 and a final
			// directory present give needed but not full.
			if (!finalExists && !tempExists) {
				resolution = new UpdateDecision(true, true);
			} else if (localVersion == serverVersion) {
				resolution = new UpdateDecision(false, false);
			} else if (localVersion > serverVersion) {
				resolution = new UpdateDecision(false, false);
			} else {
				resolution = new UpdateDecision(true, false);
			}
			// A package that needs nothing has its old need-mark file deleted from the mark
			// directory.
			if (!resolution.needed) {
				File stale = new File((File) markStore.value, MultiPurposeAdapter.File_List(pkg));
				if (stale.isFile()) {
					stale.delete();
				}
				continue;
			}
			int isFullDownload = resolution.full ? 1 : 0;
			String cacheState = markStore.readFileText(pkg);
			// Resumes from the stored pb only when the existing mark already describes this server
			// version; otherwise starts at -1.
			long resumeBytes = (cacheState == null ? -1 : (int) MediaUtils.extractJsonLong(cacheState, "ver")) == serverVersion ? getStoredPb(pkg) : -1L;
			StringBuilder best = new StringBuilder(96);
			best.append("{\"need\":1,\"type\":");
			best.append(type);
			best.append(",\"ver\":");
			best.append(serverVersion);
			MiscUtils.appendField(best, ",\"bytes\":", totalSize, ",\"full\":");
			markStore.writeFileText(pkg, best.append(isFullDownload).append(",\"pb\":").append(resumeBytes).append(",\"ts\":").append(System.currentTimeMillis()).append("}").toString());
			PackageUpdate target = new PackageUpdate(parsedItem.type, serverVersion, totalSize, pkg, resolution.full);
			items.add(target);
		}
		items.size();
		return items;
	}

	/**
	 * Looks up the messaging auto-init setting: the auto_init preference first, then the
	 * firebase_messaging_auto_init_enabled manifest meta-data, and null when neither is set. A
	 * NameNotFoundException is swallowed and also gives null.
	 */
	public Boolean readAutoInitSetting() {
		AppInstance app = ((FirebaseMessaging) this.extra).a;
		app.ensureAlive();
		Context context = app.context;
		SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
		if (sharedPreferences.contains("auto_init")) {
			return sharedPreferences.getBoolean("auto_init", false);
		}
		try {
			PackageManager packageManager = context.getPackageManager();
			if (packageManager != null) {
				// GET_META_DATA is needed for metaData to be filled. A missing package yields null.
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				if (applicationInfo != null) {
					BaseBundle metaData = applicationInfo.metaData;
					if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
						return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled");
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return null;
	}

	/**
	 * Reads the 15 format bits twice, once around the top-left corner and once split between the
	 * other two corners, and decodes the two words together. If that fails, both words are XORed
	 * with 0x5412 and tried again. A cached non-null result is returned without reading.
	 */
	public FormatInfo readFormatInfo() {
		try {
			FormatInfo cached = (FormatInfo) this.extra;
			if (cached != null) {
				return cached;
			}
			int j = 0;
			int bits = 0;
			for (int i = 0; i < 6; i++) {
				bits = appendBit(i, 8, bits);
			}
			// appendBit shifts the word left and puts the new module in the lowest bit, so the
			// order of these calls fixes the bit order.
			int formatBits = appendBit(8, 7, appendBit(8, 8, appendBit(7, 8, bits)));
			for (int i = 5; i >= 0; i--) {
				formatBits = appendBit(8, i, formatBits);
			}
			int n = ((BitMatrix) this.source).getHeight();
			int end = n - 7;
			for (int i = n - 1; i >= end; i--) {
				j = appendBit(8, i, j);
			}
			for (int i = n - 8; i < n; i++) {
				j = appendBit(i, 8, j);
			}
			FormatInfo info = FormatInfo.decode(formatBits, j);
			if (info == null) {
				info = FormatInfo.decode(formatBits ^ 0x5412, j ^ 0x5412);
			}
			// The result is cached before the null check, so a failed read leaves null in extra
			// and the next call reads again.
			this.extra = info;
			if (info == null) {
				throw FormatException.getFormatInstance();
			}
			return info;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Returns the symbol version, which is cached in store once decoded. A side of n modules gives
	 * (n - 17) / 4 directly, and versions up to 6 are returned from that without reading or
	 * caching; for example, n = 45 gives 7, so the bits are read. Larger symbols read 18 bits from
	 * the block beside the top-right corner and, if those do not decode to a version matching n,
	 * from the transposed block beside the bottom-left corner. A second failure throws
	 * FormatException.
	 */
	public QrCodeVersion readVersionInfo() {
		try {
			QrCodeVersion cached = (QrCodeVersion) this.store;
			if (cached != null) {
				return cached;
			}
			int n = ((BitMatrix) this.source).getHeight();
			int provisionalVersion = (n - 17) / 4;
			if (provisionalVersion <= 6) {
				return QrCodeVersion.forNumber(provisionalVersion);
			}
			int minI = n - 11;
			int bits = 0;
			for (int j = 5; j >= 0; j--) {
				for (int i = n - 9; i >= minI; i--) {
					bits = appendBit(i, j, bits);
				}
			}
			QrCodeVersion version = QrCodeVersion.decodeVersionBits(bits);
			// A decoded version counts only if its size formula gives n; for example, version 7
			// matches only 7 * 4 + 17 = 45.
			if (version != null && version.number * 4 + 17 == n) {
				this.store = version;
				return version;
			}
			int mirroredBits = 0;
			for (int j = 5; j >= 0; j--) {
				for (int i = n - 9; i >= minI; i--) {
					mirroredBits = appendBit(j, i, mirroredBits);
				}
			}
			QrCodeVersion mirrored = QrCodeVersion.decodeVersionBits(mirroredBits);
			if (mirrored == null || mirrored.number * 4 + 17 != n) {
				throw FormatException.getFormatInstance();
			}
			this.store = mirrored;
			return mirrored;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Removes the data mask by flipping every module that the mask pattern selects, using the mask
	 * from the cached FormatInfo; it does nothing until readFormatInfo has stored one. Flipping is
	 * its own inverse, so a second call restores the image.
	 */
	public void applyMaskPattern() {
		if ((FormatInfo) this.extra != null) {
			int mask = MiscUtils.valuesOf(8)[((FormatInfo) this.extra).dataMask];
			BitMatrix image = (BitMatrix) this.source;
			int n = image.getHeight();
			for (int i = 0; i < n; i++) {
				for (int j = 0; j < n; j++) {
					if (DataMasks.isMasked(mask, i, j)) {
						image.flip(j, i);
					}
				}
			}
		}
	}

	/**
	 * Besides testing, this marks records finished. In every task other than skipRecord that
	 * belongs to the same user, each record with flag bit 0x40 and an affinity equal to affinity
	 * is flagged. Returns true when at least one record was flagged; startActivityInternal uses
	 * that to post the refresh message.
	 */
	public boolean hasMatchingTask(int userId, TaskRecord skipRecord, String affinity) {
		SparseArray<TaskRecord> recordSet = (SparseArray) this.store;
		boolean finished = false;
		for (int i = 0; i < recordSet.size(); i++) {
			TaskRecord taskRecord = recordSet.valueAt(i);
			if (taskRecord != skipRecord && taskRecord.userId == userId) {
				ArrayList activities = taskRecord.activities;
				for (int j = 0; j < activities.size(); j++) {
					ActivityRecord activityRecord = (ActivityRecord) activities.get(j);
					if ((activityRecord.flags & 0x40) != 0 && TextUtils.equals(activityRecord.affinity, affinity)) {
						finished = true;
						activityRecord.finished = true;
					}
				}
			}
		}
		return finished;
	}

	/**
	 * Acts only while enabled is set: it hands a FlushTask to the executor in extra and then
	 * clears the flag, so a second call does nothing until the flag is set again.
	 */
	public void cancelPending() {
		if (!enabled) {
			return;
		}
		((TaskExecutor) this.extra).execute(new FlushTask(this, (byte)6));
		this.enabled = false;
	}

	/**
	 * Rewrites the need mark for pkg with a new pb, copying type, ver, bytes, full and ts from the
	 * stored text and always writing need 1; a package with no mark is left alone.
	 */
	public void updatePb(long pb, String pkg) {
		MultiPurposeAdapter markStore = (MultiPurposeAdapter) this.store;
		String state = markStore.readFileText(pkg);
		if (state == null) {
			return;
		}
		markStore.writeFileText(pkg, new StringBuilder(state.length() + 16).append("{\"need\":1,\"type\":").append(MediaUtils.extractJsonLong(state, "type"))
				.append(",\"ver\":").append(MediaUtils.extractJsonLong(state, "ver")).append(",\"bytes\":").append(MediaUtils.extractJsonLong(state, "bytes"))
				.append(",\"full\":").append(MediaUtils.extractJsonLong(state, "full")).append(",\"pb\":").append(pb).append(",\"ts\":")
				.append(MediaUtils.extractJsonLong(state, "ts")).append("}").toString());
	}

	/**
	 * Starts a batch of guest activities; the first intent and its ActivityInfo alone decide the
	 * target task through stubMode. Mode 2 looks up a task by affinity key, mode 1 keeps the
	 * caller's task, and any other value uses none. With no target the host starts the batch; with
	 * another task, that task's top live activity starts it, or the host if that fails. Both of
	 * those cases return null, and only when the target is the caller's own task is the array
	 * returned for the caller to start.
	 */
	public Intent[] startActivitiesInternal(int userId, TaskRecord taskRecord, ActivityRecord newRecord, Intent[] intents, ActivityInfo[] reinfos, Bundle options) {
		TaskRecord targetTask = taskRecord;
		Intent outIntent = intents[0];
		ActivityInfo reinfo = reinfos[0];
		if (outIntent.getComponent() == null) {
			outIntent.setComponent(new ComponentName(reinfo.packageName, reinfo.name));
		}
		// docMode is the stubMode for a new-task launch of an activity that is not singleTask:
		// documentLaunchMode 1 gives 3, 2 gives 4 and any other value gives 1; when
		// isAtLeastLollipop is false it is always 1.
		int docMode = 3;
		// A caller task with launch mode 3 forces NEW_TASK, so the launch is routed below as a
		// new-task launch.
		if (taskRecord != null && taskRecord.launchMode == 3) {
			outIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		boolean newTask = hasFlag(outIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
		if (hasFlag(outIntent, Intent.FLAG_ACTIVITY_CLEAR_TOP)) {
			clearFlags(outIntent, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		}
		if (hasFlag(outIntent, Intent.FLAG_ACTIVITY_CLEAR_TASK) && !newTask) {
			clearFlags(outIntent, Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		int stubMode = 4;
		if (VersionUtils.isAtLeastLollipop()) {
			int documentLaunchMode = reinfo.documentLaunchMode;
			if (documentLaunchMode != 1) {
				docMode = documentLaunchMode == 2 ? 4 : 1;
			}
		} else {
			docMode = 1;
		}
		boolean multipleTask = hasFlag(outIntent, Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		// Without NEW_TASK the mode is 2, unless MULTIPLE_TASK keeps it at 4. With NEW_TASK, an
		// activity that is not singleTask takes docMode, and a singleTask one takes 2 unless
		// MULTIPLE_TASK is set. Example: an intent with no flags gives 2, so a task with the same
		// affinity key is searched.
		if (!newTask) {
			if (!multipleTask) {
				stubMode = 2;
			}
		} else if (reinfo.launchMode != 2) {
			stubMode = docMode;
		} else if (!multipleTask) {
			stubMode = 2;
		}
		// Mode 1 needs a caller task; without one it falls back to the affinity search.
		if (taskRecord == null && stubMode == 1) {
			stubMode = 2;
		}
		String key = getTaskKey(reinfo);
		if (stubMode == 2) {
			targetTask = findRecord(userId, key);
		} else if (stubMode != 1) {
			targetTask = null;
		}
		// Stubs carry the target task's affinity when there is a target, and the computed key
		// otherwise.
		String affinity = targetTask != null ? targetTask.affinity : key;
		int newRecordTaskId = newRecord != null ? newRecord.task.taskId : 0;
		ArrayList<Intent> newIntents = new ArrayList<>();
		for (int i = 0; i < intents.length; i++) {
			ChaosActivityManagerService processManager = ChaosActivityManagerService.getInstance();
			ActivityInfo info = reinfos[i];
			int targetPid = processManager.getOrCreateProcess(info.packageName, info.processName, true, userId, IntentUtils.describeActivityIntent(info, intents[i]));
			// A negative pid means no process; that intent is dropped, so the result can be
			// shorter than intents.
			if (targetPid >= 0) {
				String fromPackage = newRecord != null ? newRecord.componentName.getPackageName() : null;
				String fromClass = newRecord != null ? newRecord.componentName.getClassName() : null;
				CResourcesCache.getInstance();
				ActivityInfo themeInfo = reinfos[i];
				String packageName = themeInfo.packageName;
				ComponentName themeComponent = new ComponentName(themeInfo.packageName, themeInfo.name);
				Intent outIntent3 = StubIntents.createActivityStubIntent(userId, targetPid, intents[i], fromPackage, fromClass, reinfos[i], affinity, intents[i],
						CResourcesCache.isWindowFloatingOrTranslucent(userId, packageName, themeComponent, themeInfo.theme, false), 0, newRecordTaskId);
				// Copies two bits of the caller's flags (0x2200000) onto the stub and keeps the
				// stub's own bits.
				outIntent3.setFlags(intents[i].getFlags() & 0x2200000 | outIntent3.getFlags());
				if (findLiveRecord(targetTask) == null) {
					// Added when the target task has no live record.
					outIntent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				}
				newIntents.add(outIntent3);
			}
		}
		Intent[] newIntentsArray = newIntents.toArray(new Intent[0]);
		if (targetTask == null) {
			CRuntime.hostContext.startActivities(newIntentsArray, options);
			return null;
		}
		if (targetTask != taskRecord) {
			ActivityRecord finalRecord = findLiveRecord(targetTask);
			boolean launched;
			if (finalRecord != null) {
				try {
					launched = finalRecord.process.info.startActivities(finalRecord.token, newIntentsArray, options);
				} catch (RemoteException e) {
					e.printStackTrace();
					launched = false;
				}
			} else {
				launched = false;
			}
			// When the remote start fails or the task has no live activity, the host starts the
			// batch instead.
			if (!launched) {
				CRuntime.hostContext.startActivities(newIntentsArray, options);
			}
			return null;
		}
		return newIntentsArray;
	}

	/**
	 * Entry point for a guest process: under the record set's lock, it finds the caller's record
	 * by process and token, then routes the launch with that record's task as the caller task. Any
	 * Throwable is swallowed and null is returned, the same value startActivityInternal returns
	 * when it handled the launch itself.
	 */
	public Intent startActivityFromClient(int userId, ProcessRecord fromPkg, IBinder token, String fromPkg2, String component, Intent intent, ActivityInfo activityInfo, Bundle activityInfoArr, int resub) {
		Intent result = null;
		try {
			synchronized (this.store) {
				ActivityRecord findRecordByBinder = findRecordByBinder(fromPkg, token);
				result = startActivityInternal(userId, findRecordByBinder != null ? findRecordByBinder.task : null, findRecordByBinder, fromPkg2, component, intent, activityInfo, activityInfoArr, resub);
			}
			return result;
		} catch (Throwable th) {
			return result;
		}
	}

	/**
	 * Routes one guest launch from the intent flags and from the activity's launch and document
	 * modes. It chooses a target task and then either handles the launch here and returns null, or
	 * returns a stub intent for the caller to start in place of intent. Handling here means
	 * opening a new task from the host, sending a new intent to the top activity, bringing a
	 * matching task forward or starting from the task's top live activity. The intent's flags are
	 * changed in place, and null is also returned when a stub cannot be built.
	 */
	public Intent startActivityInternal(int userId, TaskRecord taskRecord, ActivityRecord fromRecord, String fromPackage, String fromClass, Intent intent, ActivityInfo intentActInfo, Bundle options, int requestCode) {
		int stubMode = intentActInfo.launchMode;
		boolean isScalableWindow;
		// isScalableWindow is true for a launch that has a request code of 0 or more and neither
		// NEW_TASK nor CLEAR_TOP; in the caller's own task, such a launch is never delivered to
		// the top activity as a new intent.
		if (requestCode >= 0 && !hasFlag(intent, Intent.FLAG_ACTIVITY_NEW_TASK) && !hasFlag(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP)) {
			isScalableWindow = true;
		} else {
			isScalableWindow = false;
		}
		// isPortrait is true when FORWARD_RESULT is set; either flag makes buildActivityIntent
		// fill in the caller's package and class.
		boolean isPortrait = hasFlag(intent, Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		if (intent.getComponent() == null) {
			intent.setComponent(new ComponentName(intentActInfo.packageName, intentActInfo.name));
		}
		if (taskRecord != null && taskRecord.launchMode == 3) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// Starts at 4 for CLEAR_TOP and at 1 otherwise. Later steps may set 2 (CLEAR_TASK with
		// NEW_TASK), 3 (REORDER_TO_FRONT on an otherwise plain launch) or 4 (document mode 1 or
		// launch modes 2 to 4). Only 4 finishes records, through markRecordsFinished.
		int taskLaunchMode;
		if (hasFlag(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP)) {
			clearFlags(intent, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			taskLaunchMode = 4;
		} else {
			taskLaunchMode = 1;
		}
		if (hasFlag(intent, Intent.FLAG_ACTIVITY_CLEAR_TASK)) {
			if (hasFlag(intent, Intent.FLAG_ACTIVITY_NEW_TASK)) {
				taskLaunchMode = 2;
			} else {
				clearFlags(intent, Intent.FLAG_ACTIVITY_CLEAR_TASK);
			}
		}
		// docMode chooses how the target task is found: 2 by affinity key, 3 by the component of a
		// task's root intent, 1 the caller's own task and 4 no task. Example: NEW_TASK without
		// MULTIPLE_TASK on a standard activity gives 2.
		int docMode;
		if (VersionUtils.isAtLeastLollipop()) {
			int documentLaunchMode = intentActInfo.documentLaunchMode;
			if (documentLaunchMode == 1) {
				docMode = 3;
				taskLaunchMode = 4;
			} else if (documentLaunchMode == 2) {
				docMode = 4;
			} else {
				docMode = 1;
			}
		} else {
			docMode = 1;
		}
		if (hasFlag(intent, Intent.FLAG_ACTIVITY_NEW_TASK)) {
			docMode = hasFlag(intent, Intent.FLAG_ACTIVITY_MULTIPLE_TASK) ? 4 : 2;
		}
		// alwaysTask is true for SINGLE_TOP or for launch modes 1 to 4; it lets a top activity of
		// the same component take the intent instead of a new instance being started.
		boolean alwaysTask = hasFlag(intent, Intent.FLAG_ACTIVITY_SINGLE_TOP);
		int launchMode = intentActInfo.launchMode;
		if (launchMode != 1) {
			if (launchMode == 2) {
				docMode = hasFlag(intent, Intent.FLAG_ACTIVITY_MULTIPLE_TASK) ? 4 : 2;
				taskLaunchMode = 4;
				alwaysTask = true;
			} else if (launchMode == 3 || launchMode == 4) {
				taskLaunchMode = 4;
				docMode = 2;
				alwaysTask = true;
			}
		} else {
			alwaysTask = true;
		}
		if (taskLaunchMode == 1 && hasFlag(intent, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)) {
			taskLaunchMode = 3;
		}
		if (taskRecord == null && docMode == 1) {
			docMode = 2;
		}
		String affinity = getTaskKey(intentActInfo);
		// Mode 2 looks up the key from getTaskKey and mode 3 the intent's component; mode 4 leaves
		// no target, so the launch opens a new task from the host.
		TaskRecord targetTaskRecord = docMode == 2 ? findRecord(userId, affinity) : docMode == 3 ? findRecordByIntent(intent, userId) : docMode == 1 ? taskRecord : null;
		// For this one fixed class name, the caller's task is used whatever the modes chose, even
		// when it is null.
		if ("org.microg.gms.auth.login.LoginActivity".equals(intentActInfo.name)) {
			targetTaskRecord = taskRecord;
		}
		boolean activityClearTop;
		// Unless RESET_TASK_IF_NEEDED is set, records in other tasks with the same affinity and
		// flag bit 0x40 are marked finished first; the result later decides whether the refresh
		// message is posted.
		if (!hasFlag(intent, Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)) {
			activityClearTop = hasMatchingTask(userId, targetTaskRecord, affinity);
		} else {
			activityClearTop = false;
		}
		// Bit 1 of ActivityInfo.flags is the multiprocess bit: when the caller belongs to the same
		// package, the target takes the caller's process name.
		if ((intentActInfo.flags & 1) != 0 && fromRecord != null) {
			ProcessRecord process = fromRecord.process;
			if (process != null && TextUtils.equals(process.packageName, intentActInfo.packageName)) {
				intentActInfo.processName = fromRecord.process.processName;
			}
		}
		// a singleTask target that is not already live in its task gets cleared to the top
		checkTop:
		if (targetTaskRecord != null && taskLaunchMode == 2 && intentActInfo.launchMode == 2) {
			ComponentName targetComparableComponent = new ComponentName(intentActInfo.packageName, intentActInfo.name);
			ArrayList activities = targetTaskRecord.activities;
			synchronized (activities) {
				for (int i = targetTaskRecord.activities.size() - 1; i >= 0; i--) {
					ActivityRecord activityRecord = (ActivityRecord) targetTaskRecord.activities.get(i);
					if (!activityRecord.finished && !activityRecord.process.persistent) {
						ComponentName recordComponent = activityRecord.componentName;
						ArrayList sharedList = IntentUtils.mediaTypePrefixes;
						if (recordComponent != null && targetComparableComponent.equals(recordComponent)) {
							break checkTop;
						}
					}
				}
				taskLaunchMode = 4;
			}
		}
		// For a second fixed class name, the caller's task is used, but only when there is one;
		// this override comes after hasMatchingTask has already run against the earlier target.
		if ("org.microg.gms.auth.signin.AssistedSignInActivity".equals(intentActInfo.name) && taskRecord != null) {
			targetTaskRecord = taskRecord;
		}
		boolean handled;
		// No target task: a stub is started straight from the host with MULTIPLE_TASK, NEW_TASK
		// and NEW_DOCUMENT so it opens its own task. A null stub (process not created) is skipped but
		// still counts as handled.
		if (targetTaskRecord == null) {
			Intent stubIntent = buildActivityIntent(userId, fromRecord, fromPackage, fromClass, intent, intentActInfo, affinity, intent, 1, false, false);
			if (stubIntent != null) {
				stubIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				stubIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				stubIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				CRuntime.hostContext.startActivity(stubIntent, options);
			}
			handled = true;
		} else {
			((ActivityManager) this.source).moveTaskToFront(targetTaskRecord.taskId, 0);
			if (targetTaskRecord == taskRecord) {
				if (alwaysTask) {
					logState();
					if (taskLaunchMode != 1 && taskLaunchMode != 2 && taskLaunchMode != 3 && taskLaunchMode != 4) {
						throw null;
					}
					Objects.toString(targetTaskRecord.rootIntent);
					intent.toString();
					intentActInfo.toString();
					// Mode 4 finishes every record above the topmost one with the same component,
					// so that record becomes the live top and can take the intent below.
					if (taskLaunchMode == 4) {
						activityClearTop |= markRecordsFinished(targetTaskRecord, taskLaunchMode, intent.getComponent());
					}
					if (!isScalableWindow) {
						ActivityRecord topRecord = findLiveRecord(targetTaskRecord);
						Objects.toString(topRecord);
						intentActInfo.toString();
						if (topRecord != null) {
							// When the same component is on top, the intent goes to it as a new
							// intent and nothing new is started, unless NEW_TASK and CLEAR_TASK
							// are both set, in which case a fresh stub is still built.
							if (intent.getComponent().equals(topRecord.componentName)) {
								String fromPkgName2 = fromRecord != null ? fromRecord.componentName.getPackageName() : CRuntime.hostContext.getPackageName();
								try {
									topRecord.process.info.scheduleNewIntent(topRecord.token, fromPkgName2, intent);
								} catch (Throwable ignored) {
								}
								handled = !(hasFlag(intent, Intent.FLAG_ACTIVITY_NEW_TASK) && hasFlag(intent, Intent.FLAG_ACTIVITY_CLEAR_TASK));
							} else if ("com.tencent.mm.plugin.account.ui.WelcomeActivity".equals(intentActInfo.name)) {
								if (!enabled) {
									enabled = true;
									handled = true;
								} else {
									enabled = false;
									handled = false;
								}
							} else {
								handled = false;
							}
						} else {
							handled = false;
						}
					} else {
						handled = false;
					}
				} else {
					handled = false;
				}
			} else {
				if (alwaysTask) {
					logState();
					if (taskLaunchMode == 4) {
						activityClearTop |= markRecordsFinished(targetTaskRecord, taskLaunchMode, intent.getComponent());
					}
					ActivityRecord topRecord = findLiveRecord(targetTaskRecord);
					if (topRecord != null && intent.getComponent().equals(topRecord.componentName)) {
						String fromPkgName2 = fromRecord != null ? fromRecord.componentName.getPackageName() : CRuntime.hostContext.getPackageName();
						try {
							topRecord.process.info.scheduleNewIntent(topRecord.token, fromPkgName2, intent);
						} catch (Throwable ignored) {
						}
						// After the new intent is delivered, one fixed class name still gets a new
						// stub; every other component counts as handled.
						handled = !"ebk.ui.bottom_nav.BottomNavigationActivity".equals(intentActInfo.name);
					} else {
						handled = false;
					}
				} else {
					handled = false;
				}
				sameRoot:
				if (!handled) {
					// an intent equal to the task's root intent just brings the task forward
					if (taskLaunchMode != 4) {
						Intent rootIntent = targetTaskRecord.rootIntent;
						if (rootIntent != null) {
							ArrayList sharedList = IntentUtils.mediaTypePrefixes;
							// The root-intent match compares action, data, type, package (explicit
							// or taken from the component), component and categories; any
							// difference falls through to starting from the task's top live
							// activity, and taskLaunchMode 4 skips the comparison.
							if (Prefs.areEqual(rootIntent.getAction(), intent.getAction()) && Prefs.areEqual(rootIntent.getData(), intent.getData())
									&& Prefs.areEqual(rootIntent.getType(), intent.getType())) {
								String rootPackageName = rootIntent.getPackage();
								if (rootPackageName == null && rootIntent.getComponent() != null) {
									rootPackageName = rootIntent.getComponent().getPackageName();
								}
								String intentPackageName = intent.getPackage();
								if (intentPackageName == null && intent.getComponent() != null) {
									intentPackageName = intent.getComponent().getPackageName();
								}
								if (Prefs.areEqual(rootPackageName, intentPackageName)
										&& Prefs.areEqual(rootIntent.getComponent(), intent.getComponent())
										&& Prefs.areEqual(rootIntent.getCategories(), intent.getCategories())) {
									handled = true;
									break sameRoot;
								}
							}
						}
					}
					boolean started;
					// Tries the task's live records from the top down until one starts the intent.
					// A DeadObjectException marks the record finished and its process persistent,
					// which drops all of that process's records from findLiveRecord. Any other
					// RemoteException finishes only that record and asks the process to finish it.
					// The loop ends when no live record is left or a stub cannot be built.
					while (true) {
						ActivityRecord liveRecord = findLiveRecord(targetTaskRecord);
						if (liveRecord == null) {
							started = false;
							break;
						}
						IBinder token = liveRecord.token;
						ProcessRecord process = liveRecord.process;
						// The built stub is not kept: it serves as a check that the process can be
						// obtained, and a null ends the loop; the live activity then starts the
						// original intent.
						if (buildActivityIntent(userId, liveRecord, fromPackage, fromClass, intent, intentActInfo, affinity, targetTaskRecord.rootIntent, 1, true, false) != null) {
							try {
								started = process.info.startActivity(token, intent, options);
								break;
							} catch (DeadObjectException e) {
								liveRecord.finished = true;
								process.persistent = true;
							} catch (RemoteException e) {
								liveRecord.finished = true;
								try {
									process.info.finishActivity(token);
								} catch (Throwable ignored) {
								}
							}
						} else {
							started = false;
							break;
						}
					}
					// A successful remote start also forces the refresh message below.
					if (started) {
						handled = true;
						activityClearTop = true;
					}
				}
			}
		}
		// Posts message 0 to the Handler in extra, dropping a still-pending one first, whenever
		// records were finished or a remote start succeeded.
		if (activityClearTop) {
			Handler handler = (Handler) this.extra;
			handler.removeMessages(0);
			handler.sendEmptyMessage(0);
			logState();
		}
		if (!handled) {
			// handled is false only when a target task exists, so targetTaskRecord is non-null
			// here. With no live record left, the stub takes the new intent as its root and gets
			// NEW_TASK plus MULTIPLE_TASK (0x18000000); otherwise it uses the task's root intent.
			boolean noLiveRecord = findLiveRecord(targetTaskRecord) == null;
			Intent rootIntent = noLiveRecord ? intent : targetTaskRecord.rootIntent;
			Intent stubIntent = buildActivityIntent(userId, fromRecord, fromPackage, fromClass, intent, intentActInfo, targetTaskRecord.affinity, rootIntent, taskLaunchMode, isScalableWindow, isPortrait);
			if (stubIntent != null && noLiveRecord) {
				stubIntent.setFlags(0x18000000 | stubIntent.getFlags());
			}
			return stubIntent;
		}
		return null;
	}

	/**
	 * Ends this editor's edit, passing false to completeEdit where release passes true. For kind 4
	 * it works under the cache's lock and throws if the editor is already done. It calls
	 * completeEdit only while this is still the entry's current editor, then marks the editor
	 * done. Other kinds call completeEdit on the single-file cache with no state check.
	 */
	public void commit() throws IOException {
		switch (kind) {
			case 4: {
				DiskCache cache = (DiskCache) this.extra;
				synchronized (cache) {
					if (this.enabled) {
						throw new IllegalStateException("Check failed.");
					}
					if (Prefs.areEqual(((DiskLruCacheEntry) this.source).currentEditor, this)) {
						cache.completeEdit(this, false);
					}
					this.enabled = true;
				}
				return;
			}
			default:
				((SingleFileDiskCache) this.extra).completeEdit(this, false);
				return;
		}
	}

	/**
	 * Loads the preference value for the key once and keeps it in store; a missing value stays
	 * null and is not looked up again.
	 */
	public String getCachedString() {
		if (!enabled) {
			enabled = true;
			PrefsOwner owner = (PrefsOwner) extra;
			String key = (String) this.source;
			store = owner.getPreferences().getString(key, null);
		}
		return (String) store;
	}

	/**
	 * apply writes to disk in the background, while store and the in-memory preferences hold the
	 * new value at once.
	 */
	public void setCachedString(String value) {
		SharedPreferences.Editor edit = ((PrefsOwner) extra).getPreferences().edit();
		edit.putString((String) this.source, value);
		edit.apply();
		store = value;
	}

	/**
	 * Hands out track outputs. Any type other than 3 and 5 sets enabled, which later makes
	 * finishTracks mark the wrapped tracks ended. Type 3 outputs are wrapped once per id in a
	 * TranscodingTrack2 using the transformer in store, and the same wrapper is returned on later
	 * calls; every other type comes straight from the wrapped output.
	 */
	@Override
	public SampleTrack getOrCreateTrack(int id, int type) {
		ExtractorOutput output = (ExtractorOutput) this.source;
		if (type != 3 && type != 5) {
			this.enabled = true;
		}
		if (type != 3) {
			return output.getOrCreateTrack(id, type);
		}
		SparseArray tracks = (SparseArray) this.extra;
		TranscodingTrack2 existing = (TranscodingTrack2) tracks.get(id);
		if (existing != null) {
			return existing;
		}
		TranscodingTrack2 created = new TranscodingTrack2(output.getOrCreateTrack(id, 3), (AtomPayloadTransformer) this.store);
		tracks.put(id, created);
		return created;
	}

	/**
	 * Adds every edge that can start at curIdx to the edge table: one character in byte mode per
	 * usable encoder, one in kanji mode, one or two in alphanumeric mode and one to three in
	 * numeric mode. previous is the edge that reached curIdx, or null at the start. Example: at
	 * the start of "123a", numeric takes 3 characters and alphanumeric takes 2.
	 */
	public void encodeSegment(QrCodeVersion input, FieldMetadata[][][] allEdges, int curIdx, FieldMetadata previous) {
		String text = (String) this.source;
		QrTextEncoderSet textSchema = (QrTextEncoderSet) this.store;
		CharsetEncoder[] encoders = textSchema.encoders;
		int encoderEnd = encoders.length;
		int encoderStart = textSchema.priorityIndex;
		// a usable priority encoder restricts the byte-mode search to encoders up to it
		if (encoderStart >= 0) {
			char c = text.charAt(curIdx);
			if (encoders[encoderStart].canEncode("" + c)) {
				encoderEnd = encoderStart + 1;
			} else {
				encoderStart = 0;
			}
		} else {
			encoderStart = 0;
		}
		// If the priority encoder kept its place, the loop covers only that encoder; otherwise it
		// covers all encoders from 0.
		for (int i = encoderStart; i < encoderEnd; i++) {
			char c = text.charAt(curIdx);
			if (encoders[i].canEncode("" + c)) {
				updateBestEdge(allEdges, curIdx, new FieldMetadata(this, Mode.BYTE, curIdx, i, 1, previous, input));
			}
		}
		if (canEncodeChar(Mode.KANJI, text.charAt(curIdx))) {
			updateBestEdge(allEdges, curIdx, new FieldMetadata(this, Mode.KANJI, curIdx, 0, 1, previous, input));
		}
		int textLength = text.length();
		if (canEncodeChar(Mode.ALPHANUMERIC, text.charAt(curIdx))) {
			int next = curIdx + 1;
			int segmentLength = next < textLength && canEncodeChar(Mode.ALPHANUMERIC, text.charAt(next)) ? 2 : 1;
			updateBestEdge(allEdges, curIdx, new FieldMetadata(this, Mode.ALPHANUMERIC, curIdx, 0, segmentLength, previous, input));
		}
		if (canEncodeChar(Mode.NUMERIC, text.charAt(curIdx))) {
			int next = curIdx + 1;
			int segmentLength;
			if (next < textLength && canEncodeChar(Mode.NUMERIC, text.charAt(next))) {
				int afterNext = curIdx + 2;
				segmentLength = afterNext < textLength && canEncodeChar(Mode.NUMERIC, text.charAt(afterNext)) ? 3 : 2;
			} else {
				segmentLength = 1;
			}
			updateBestEdge(allEdges, curIdx, new FieldMetadata(this, Mode.NUMERIC, curIdx, 0, segmentLength, previous, input));
		}
	}

	/**
	 * Builds one SpanBuffer per span, all sharing one BufferPair over the provider and factory,
	 * and returns them as an immutable sequence of exactly that size. The element array starts
	 * with 4 slots and grows through Capacity.expandedCapacity whenever the next element would not
	 * fit.
	 */
	@Override
	public CacheLogger createSpans(int captionOffset, SpanGroup spans, int[] drawableIds) {
		BufferFactory factory = (BufferFactory) this.store;
		BufferPair pair = new BufferPair((BufferProvider) this.source, factory);
		int length = ((int[]) this.extra)[captionOffset];
		SeqIterator emptyIterator = ImmutableSeq.emptyIterator;
		Checks.checkNonNegative(4, "initialCapacity");
		Object[] elements = new Object[4];
		int size = 0;
		for (int index = 0; index < spans.length; index++) {
			SpanBuffer buffer = new SpanBuffer(captionOffset, spans, index, factory, drawableIds[index], this.enabled, pair);
			int capacity = elements.length;
			int newSize = size + 1;
			int newCapacity = Capacity.expandedCapacity(capacity, newSize);
			if (newCapacity > capacity) {
				elements = Arrays.copyOf(elements, newCapacity);
			}
			elements[size] = buffer;
			size = newSize;
		}
		return ImmutableSeq.of(size, elements);
	}

	/**
	 * Passes the end of tracks on first; then, if any track type other than 3 and 5 was requested,
	 * marks every wrapped track ended.
	 */
	@Override
	public void endTracks() {
		SparseArray tracks = (SparseArray) this.extra;
		((TrackSource) this.source).endTracks();
		if (this.enabled) {
			for (int i = 0; i < tracks.size(); i++) {
				((TranscodingTrack) tracks.valueAt(i)).tracksEnded = true;
			}
		}
	}

	/**
	 * Marks records of taskRecord finished before newRecord is added. Mode 2 marks every record,
	 * mode 3 those with newRecord's component, and mode 4 the topmost match plus every record
	 * above it; other values change nothing. Unlike markRecordsFinished, mode 4 includes the match
	 * itself: [A, B, C, D] with component B marks B, C and D. When anything was marked, message 0
	 * is posted to the Handler in extra.
	 */
	public void markMatchingFinished(TaskRecord taskRecord, ActivityRecord newRecord, int stubMode) {
		ComponentName newComponent = newRecord.componentName;
		ArrayList filterActivities = taskRecord.activities;
		boolean changed = true;
		finishing: {
			if (stubMode == 2) {
				int size = filterActivities.size();
				changed = false;
				for (int i = 0; i < size; i++) {
					ActivityRecord existing = (ActivityRecord) filterActivities.get(i);
					ComponentName existingComponent = existing.componentName;
					existing.finished = true;
					changed = true;
				}
			} else if (stubMode == 3) {
				int size = filterActivities.size();
				changed = false;
				for (int i = 0; i < size; i++) {
					ActivityRecord existing = (ActivityRecord) filterActivities.get(i);
					if (existing.componentName.equals(newComponent)) {
						existing.finished = true;
						changed = true;
					}
				}
			} else {
				if (stubMode == 4) {
					int startIndex = -1;
					for (int i = filterActivities.size() - 1; i >= 0; i--) {
						if (((ActivityRecord) filterActivities.get(i)).componentName.equals(newComponent)) {
							startIndex = i;
							break;
						}
					}
					if (startIndex >= 0) {
						// finishes the matching record and everything above it
						for (int i = startIndex; i < filterActivities.size(); i++) {
							ComponentName activeComponent = ((ActivityRecord) filterActivities.get(i)).componentName;
							((ActivityRecord) filterActivities.get(i)).finished = true;
						}
						break finishing;
					}
				}
				changed = false;
			}
		}
		if (changed) {
			Handler handler = (Handler) this.extra;
			handler.removeMessages(0);
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void setListener(SeekMap2 seekMap) {
		((ExtractorOutput) this.source).setListener(seekMap);
	}

	/**
	 * Ends the edit like commit does for kind 4, but passes true to completeEdit; it throws if the
	 * editor is already done and always marks it done afterwards.
	 */
	public void release() {
		DiskCache cache = (DiskCache) this.extra;
		synchronized (cache) {
			if (this.enabled) {
				throw new IllegalStateException("Check failed.");
			}
			if (Prefs.areEqual(((DiskLruCacheEntry) this.source).currentEditor, this)) {
				cache.completeEdit(this, true);
			}
			this.enabled = true;
		}
	}

	@Override
	public void setSink(SeekPositionMap sink) {
		((TrackSource) this.source).setSink(sink);
	}

	/**
	 * Appends one module to the bit word: value shifts left and the module's state, 1 for set,
	 * fills the lowest bit. enabled swaps the two coordinates, so the transposed image is read.
	 * Example: value 0b101 with a set module gives 0b1011.
	 */
	public int appendBit(int mask, int rawValue, int value) {
		boolean mirrored = this.enabled;
		BitMatrix image = (BitMatrix) this.source;
		if (mirrored ? image.get(rawValue, mask) : image.get(mask, rawValue)) {
			return value << 1 | 1;
		}
		return value << 1;
	}

	/**
	 * Called when writing stops. If this is still the entry's current editor, the cache either
	 * completes the edit at once (completesOnDetach) or marks the entry detached; an editor that
	 * has been replaced does nothing.
	 */
	public void finishWriting() {
		DiskLruCacheEntry entry = (DiskLruCacheEntry) this.source;
		if (Prefs.areEqual(entry.currentEditor, this)) {
			DiskCache cache = (DiskCache) this.extra;
			if (cache.completesOnDetach) {
				cache.completeEdit(this, false);
				return;
			}
			entry.detached = true;
		}
	}

	/**
	 * Finds the cheapest encoding of the text in source as a chain of mode segments. The edge
	 * table is indexed by character position (0 to length), encoder and mode. Starting edges come
	 * from position 0, then every reachable position below the end is extended in order, with
	 * updateBestEdge keeping the smallest encodedSize per slot. The cheapest edge at the end wins,
	 * with ties going to the lower encoder and then the lower mode index. The text must be
	 * non-empty, since encodeSegment reads position 0.
	 */
	public PendingIntentRegistry encodeText(QrCodeVersion input) throws RequestError {
		String prefixOnLeftOfCentralPrefix = (String) this.source;
		int suffixOnRightOfCentralPrefix = prefixOnLeftOfCentralPrefix.length();
		CharsetEncoder[] encoders = ((QrTextEncoderSet) this.store).encoders;
		int numEncoders = encoders.length;
		int[] metaFlatten = new int[3];
		metaFlatten[2] = 4;
		metaFlatten[1] = numEncoders;
		metaFlatten[0] = suffixOnRightOfCentralPrefix + 1;
		FieldMetadata[][][] allEdges = new FieldMetadata[metaFlatten[0]][metaFlatten[1]][metaFlatten[2]];
		encodeSegment(input, allEdges, 0, null);
		for (int start = 1; start <= suffixOnRightOfCentralPrefix; start++) {
			for (int i2 = 0; i2 < encoders.length; i2++) {
				for (int modeIndex = 0; modeIndex < 4; modeIndex++) {
					FieldMetadata metadata = allEdges[start][i2][modeIndex];
					// Edges at the end position are final and are never extended.
					if (metadata != null && start < suffixOnRightOfCentralPrefix) {
						encodeSegment(input, allEdges, start, metadata);
					}
				}
			}
		}
		int bestModeIndex = -1;
		int minimum = Integer.MAX_VALUE;
		int n = -1;
		for (int encoderIndex = 0; encoderIndex < encoders.length; encoderIndex++) {
			for (int modeIndex = 0; modeIndex < 4; modeIndex++) {
				FieldMetadata metadata = allEdges[suffixOnRightOfCentralPrefix][encoderIndex][modeIndex];
				if (metadata != null) {
					int encodedSize = metadata.encodedSize;
					if (encodedSize < minimum) {
						bestModeIndex = encoderIndex;
						n = modeIndex;
						minimum = encodedSize;
					}
				}
			}
		}
		// No edge reached the end position, so no chain covers the whole text.
		if (bestModeIndex < 0) {
			throw new RequestError(StringUtil.concat("Internal error: failed to encode \"", prefixOnLeftOfCentralPrefix, "\""));
		}
		return new PendingIntentRegistry(this, input, allEdges[suffixOnRightOfCentralPrefix][bestModeIndex][n], (byte) 24);
	}

	/**
	 * Same routing as getOrCreateTrack, but with TranscodingTrack wrappers over the TrackSource in
	 * source; endTracks reads the enabled flag set here.
	 */
	@Override
	public TrackWriter track(int id, int type) {
		SparseArray tracks = (SparseArray) this.extra;
		TrackSource trackSource = (TrackSource) this.source;
		if (type != 3 && type != 5) {
			this.enabled = true;
		}
		if (type != 3) {
			return trackSource.track(id, type);
		}
		TranscodingTrack existing = (TranscodingTrack) tracks.get(id);
		if (existing != null) {
			return existing;
		}
		TranscodingTrack created = new TranscodingTrack(trackSource.track(id, type), (PayloadTransformer) this.store);
		tracks.put(id, created);
		return created;
	}

	/**
	 * Finds the record holding token, compared by identity, among tasks whose userId equals the
	 * process's uid. Tasks are scanned in ascending task-id order; the result is null when either
	 * argument is null or nothing matches.
	 */
	public ActivityRecord findRecordByBinder(ProcessRecord fromPkg, IBinder token) {
		SparseArray<TaskRecord> recordSet = (SparseArray) this.store;
		if (fromPkg != null && token != null) {
			for (int j = 0; j < recordSet.size(); j++) {
				TaskRecord taskRecord = recordSet.valueAt(j);
				int userId = taskRecord.userId;
				ArrayList arrayList = taskRecord.activities;
				if (userId == fromPkg.uid) {
					for (int i = 0; i < arrayList.size(); i++) {
						ActivityRecord activityRecord = (ActivityRecord) arrayList.get(i);
						if (activityRecord.token == token) {
							return activityRecord;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the single file of the entry being edited and makes sure the cache directory exists.
	 * It throws IllegalStateException when this is no longer the entry's current editor. For an
	 * entry not yet readable, it marks slot 0 written, a slot that exists only when the cache's
	 * singleValue was true at construction.
	 */
	public File getDirectory() {
		File file;
		synchronized ((SingleFileDiskCache) this.extra) {
			DiskCacheEntry cacheEntry2 = (DiskCacheEntry) this.source;
			if (cacheEntry2.currentEditor != this) {
				throw new IllegalStateException();
			}
			if (!cacheEntry2.readable) {
				((boolean[]) this.store)[0] = true;
			}
			file = cacheEntry2.files[0];
			((SingleFileDiskCache) this.extra).directory.mkdirs();
		}
		return file;
	}

	/**
	 * Filters the host's running tasks down to those tracked here for userId and fromPkg, and
	 * rewrites them to show guest activities. Base and top activity and the activity count come
	 * from the task's info, and where isAtLeastQ holds, the base intent too. Tasks that are
	 * untracked, owned by another user or package, or without task info are removed. The system is
	 * queried before the record lock is taken, and the list is cut to maxNum entries.
	 */
	public List getRunningTasks2(int userId, int maxNum, String fromPkg) {
		List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) this.source).getRunningTasks(Integer.MAX_VALUE);
		SparseArray<TaskRecord> recordSet = (SparseArray) this.store;
		synchronized (recordSet) {
			Iterator<ActivityManager.RunningTaskInfo> iterator = runningTasks.iterator();
			while (iterator.hasNext()) {
				ActivityManager.RunningTaskInfo taskInfo = iterator.next();
				TaskRecord taskRecord = recordSet.get(taskInfo.id);
				if (taskRecord != null) {
					if (taskRecord.userId != userId || !taskRecord.packageName.equals(fromPkg)) {
						iterator.remove();
					} else {
						FlowParams taskInfo2 = taskRecord.toTaskInfo();
						if (taskInfo2 != null) {
							ComponentName baseActivity = (ComponentName) taskInfo2.primary;
							// A missing base activity is replaced by the secondary one, which is
							// also written back into the info.
							if (baseActivity == null) {
								baseActivity = (ComponentName) taskInfo2.secondary;
								taskInfo2.primary = baseActivity;
							}
							taskInfo.baseActivity = baseActivity;
							taskInfo.topActivity = (ComponentName) taskInfo2.secondary;
							taskInfo.numActivities = taskInfo2.count;
							if (VersionUtils.isAtLeastQ()) {
								CompatCalls.setBaseIntent(taskInfo, (Intent) taskInfo2.payload);
							}
						} else {
							iterator.remove();
						}
					}
				} else {
					iterator.remove();
				}
			}
		}
		if (runningTasks.size() > maxNum) {
			return runningTasks.subList(0, maxNum);
		}
		return runningTasks;
	}

	/**
	 * Returns the task with the highest task id for this user whose affinity equals affinity;
	 * SparseArray keeps keys ascending, so the backward scan meets larger ids first. affinity must
	 * be non-null.
	 */
	public TaskRecord findRecord(int userId, String affinity) {
		SparseArray<TaskRecord> recordSet = (SparseArray) this.store;
		for (int i = recordSet.size() - 1; i >= 0; i--) {
			TaskRecord taskRecord = recordSet.valueAt(i);
			if (taskRecord != null && userId == taskRecord.userId && affinity.equals(taskRecord.affinity)) {
				return taskRecord;
			}
		}
		return null;
	}

	/**
	 * Returns the task with the lowest task id for this user whose root intent names the same
	 * component as intent; intent must have a component set.
	 */
	public TaskRecord findRecordByIntent(Intent intent, int userId) {
		SparseArray<TaskRecord> recordSet = (SparseArray) this.store;
		for (int i = 0; i < recordSet.size(); i++) {
			TaskRecord taskRecord = recordSet.valueAt(i);
			Intent rootIntent = taskRecord.rootIntent;
			if (rootIntent != null && userId == taskRecord.userId && rootIntent != null && intent.getComponent().equals(taskRecord.rootIntent.getComponent())) {
				return taskRecord;
			}
		}
		return null;
	}

	/**
	 * Forwards first, then marks every TranscodingTrack2 ended when a track type other than 3 and
	 * 5 was requested.
	 */
	@Override
	public void finishTracks() {
		((ExtractorOutput) this.source).finishTracks();
		if (this.enabled) {
			SparseArray tracks = (SparseArray) this.extra;
			for (int i = 0; i < tracks.size(); i++) {
				((TranscodingTrack2) tracks.valueAt(i)).tracksEnded = true;
			}
		}
	}

	/**
	 * Kind 14: enabled carries the hashed flag handed to each SpanBuffer, and extra holds
	 * per-caption lengths indexed by captionOffset.
	 */
	public ActivityRouter(BufferProvider provider, BufferFactory factory, boolean hashed, int[] lengths) {
		this.kind = (byte)14;
		this.source = provider;
		this.store = factory;
		this.enabled = hashed;
		this.extra = lengths;
	}

	public ActivityRouter(FailureHandler failureListener) {
		this.kind = (byte)17;
		this.enabled = false;
		this.source = null;
		this.store = null;
		this.extra = failureListener;
	}

	/**
	 * Kind 7 gets two 16-element float arrays, the size of a 4x4 matrix, and a lock. Kind 19 gets
	 * an empty list, a map, and the registry's default key only when the security config is not
	 * restricted. Any other kind leaves every field at its default.
	 */
	public ActivityRouter(byte kind) {
		this.kind = kind;
		switch (kind) {
			case 7:
				this.source = new float[16];
				this.store = new float[16];
				this.extra = new ReentrantLock2((byte)0);
				return;
			case 19: {
				this.store = new ArrayList<>();
				KeyHandle key = null;
				if (!((AtomicBoolean) SecurityConfig.instance.restricted).get()) {
					key = KeyRegistry.defaultKey;
				}
				this.source = key;
				this.extra = new HashMap<>();
				this.enabled = false;
				return;
			}
			default:
				return;
		}
	}

	/**
	 * Kind 16: extra starts as an empty id-to-wrapper map that getOrCreateTrack fills.
	 */
	public ActivityRouter(ExtractorOutput trackOutput, AtomPayloadTransformer mp4WebvttAtomPayloadTransformer) {
		this.kind = (byte)16;
		this.source = trackOutput;
		this.store = mp4WebvttAtomPayloadTransformer;
		this.extra = new SparseArray<>();
	}

	/**
	 * Kind 18: the key must be non-empty, as checked before it is stored; the value itself is
	 * loaded lazily by getCachedString.
	 */
	public ActivityRouter(PrefsOwner owner, String key) {
		this.kind = (byte)18;
		this.extra = owner;
		Preconditions2.checkNotEmpty(key);
		this.source = key;
	}

	/**
	 * Kind 12: extra starts as an empty id-to-wrapper map that track fills.
	 */
	public ActivityRouter(TrackSource trackOutput, PayloadTransformer payloadTransformer) {
		this.kind = (byte)12;
		this.source = trackOutput;
		this.store = payloadTransformer;
		this.extra = new SparseArray<>();
	}

	/**
	 * Kind 2 accepts only a side of at least 21 modules that is 1 more than a multiple of 4, for
	 * example 21 or 25 but not 22; other sizes throw FormatException. store and extra start null,
	 * so the version and format readers decode on their first call. Any other kind sets up the
	 * finder with the image, an empty candidate list and a five-slot run buffer.
	 */
	public ActivityRouter(BitMatrix image, byte kind) {
		try {
			this.kind = kind;
			switch (kind) {
				case 2: {
					int height = image.getHeight();
					if (height < 21 || (height & 3) != 1) {
						throw FormatException.getFormatInstance();
					}
					this.source = image;
					return;
				}
				default:
					this.source = image;
					this.store = new ArrayList<>();
					this.extra = new int[5];
					return;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Kind 1: keeps the application context, a Handler on appLooper in extra, and a dispatcher in
	 * store that reaches controller through a Handler on listenerLooper.
	 */
	public ActivityRouter(BaseActivity context, Looper appLooper, Looper listenerLooper, PlaybackController controller, Clock loopFactory) {
		this.kind = (byte)1;
		this.source = context.getApplicationContext();
		this.extra = loopFactory.createHandler(appLooper, null);
		this.store = new ListenerDispatcher(this, loopFactory.createHandler(listenerLooper, null), controller);
	}

	public ActivityRouter(Object retryPolicy, CacheEntryData cacheEntryData) {
		this.kind = (byte)17;
		this.enabled = false;
		this.source = retryPolicy;
		this.store = cacheEntryData;
		this.extra = null;
	}

	/**
	 * Kind 9: three stores under files/res_update, with cache in source, mark in store and pkgs in
	 * extra, matching how fetchPackageList uses them.
	 */
	public ActivityRouter(Context context) {
		this.kind = (byte)9;
		File file = new File(context.getFilesDir(), "res_update");
		this.source = new MultiPurposeAdapter(new File(file, "cache"), (byte)9);
		this.store = new MultiPurposeAdapter(new File(file, "mark"), (byte)9);
		this.extra = new MultiPurposeAdapter(new File(file, "pkgs"), (byte)9);
	}

	/**
	 * Kind 8: keeps the text to encode and an encoder set built for it with charset; enabled
	 * carries the hashed flag and extra the strategy.
	 */
	public ActivityRouter(String msg, Charset charset, boolean hashed, ErrorLevel strategy) {
		this.kind = (byte)8;
		this.source = msg;
		this.enabled = hashed;
		this.store = new QrTextEncoderSet(msg, charset);
		this.extra = strategy;
	}

	public ActivityRouter(IdFetcher fetcher, AppPool pool) {
		this.kind = (byte)10;
		this.extra = new NetworkCallbackImpl(this, (byte)3);
		this.store = fetcher;
		this.source = pool;
	}

	public ActivityRouter(Context context, String devicePassword, FailureCallback failureListener, boolean verifySsl) {
		this.kind = (byte)13;
		this.source = context;
		this.store = devicePassword;
		this.extra = failureListener;
		this.enabled = verifySsl;
	}

	/**
	 * Kind 6: extra holds the messaging instance read by the auto-init lookup, and source the
	 * subscriber that initialize registers with.
	 */
	public ActivityRouter(FirebaseMessaging firebaseMessaging, EventSubscriber deliveryMetricsExporter) {
		this.kind = (byte)6;
		this.extra = firebaseMessaging;
		this.source = deliveryMetricsExporter;
	}

	/**
	 * Kind 5: written flags exist only for entries not yet readable, with one slot when the cache
	 * is single-valued and none otherwise.
	 */
	public ActivityRouter(SingleFileDiskCache diskCache, DiskCacheEntry entry) {
		this.kind = (byte)5;
		this.extra = diskCache;
		this.source = entry;
		this.store = entry.readable ? null : new boolean[diskCache.singleValue ? 1 : 0];
	}

	/**
	 * Kind 4: written flags exist only for entries not yet readable and hold two slots, matching
	 * the indexes openEntry accepts.
	 */
	public ActivityRouter(DiskCache diskCache, DiskLruCacheEntry entry) {
		this.kind = (byte)4;
		this.extra = diskCache;
		this.source = entry;
		this.store = entry.readable ? null : new boolean[2];
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is erased, so the cast does nothing at run time and the original throwable propagates
		// unchanged; the RuntimeException return type lets callers write throw rethrow(thrown).
		throw (T) thrown;
	}
}
