/*
 * A base class that wraps framework Transition objects behind Object-typed parameters, so callers
 * can handle transitions without naming the Transition type. The concrete methods cast to
 * Transition and combine, clone, target or start transitions. The abstract methods leave merging,
 * target replacement and targeting to subclasses. Static helpers collect the named views of a
 * subtree and compute a view's on-screen bounds; setEpicenterFromView uses those bounds to fix the
 * transition's epicenter.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public abstract class TransitionCompat {
   /**
    * A null transition is ignored, so callers may pass an optional transition.
    */
   public void addTarget2(View targetView, Object transitionObject) {
      if (transitionObject != null) {
         ((Transition) transitionObject).addTarget(targetView);
      }
   }

   /**
    * Unlike addTarget2, this method throws on a null transition.
    */
   public void addTransitionListener(Object transitionObject, View targetView, ArrayList sharedElementTargetNames) {
      ((Transition) transitionObject).addListener(new TransitionTargetListener(targetView, sharedElementTargetNames));
   }

   public void beginDelayedTransition(ViewGroup sceneRoot, Object transitionObject) {
      TransitionManager.beginDelayedTransition(sceneRoot, (Transition) transitionObject);
   }

   public abstract void beginTransitionWithTargets(Object enterTransitionObject, Object sharedElementTransitionObject, ArrayList incomingSharedElementTargets, Object exitTransitionObject, ArrayList outgoingSharedElementTargets, Object overallTransitionObject, ArrayList previousSharedElementTargets);

   /**
    * Null arguments are skipped, so three nulls give an empty set. Members are added in enter,
    * shared-element, exit order.
    */
   public Object buildTransitionSet(Object enterTransitionObject, Object sharedElementTransitionObject, Object exitTransitionObject) {
      TransitionSet set = new TransitionSet();
      if (enterTransitionObject != null) {
         set.addTransition((Transition) enterTransitionObject);
      }
      if (sharedElementTransitionObject != null) {
         set.addTransition((Transition) sharedElementTransitionObject);
      }
      if (exitTransitionObject != null) {
         set.addTransition((Transition) exitTransitionObject);
      }
      return set;
   }

   public Object cloneTransition(Object transitionObject) {
      if (transitionObject != null) {
         return ((Transition) transitionObject).clone();
      }
      return null;
   }

   public boolean isTransition(Object obj) {
      return obj instanceof Transition;
   }

   public abstract Object mergeTransitions(Object enterTransitionObject, Object sharedElementTransitionObject, Object exitTransitionObject);

   public abstract void replaceTargets(Object transitionObject, ArrayList oldTargets, ArrayList newTargets);

   /**
    * Runs the change at once with no animation; this base version ignores the transition argument.
    */
   public void runImmediately(Runnable changeFunction, Object transitionObject) {
      changeFunction.run();
   }

   /**
    * A null view leaves the transition untouched. Otherwise the epicenter is the view's on-screen
    * rectangle captured now, not when the transition runs.
    */
   public void setEpicenterFromView(View view, Object transitionObject) {
      if (view != null) {
         Transition transition = (Transition) transitionObject;
         Rect epicenter = new Rect();
         getBoundsOnScreen(epicenter, view);
         transition.setEpicenterCallback(new RectEpicenterCallback(epicenter, (byte) 0));
      }
   }

   /**
    * Skipped for a null transition; otherwise the given rectangle is used as the epicenter.
    */
   public void setEpicenterRect(Object transitionObject, Rect epicenter) {
      if (transitionObject != null) {
         ((Transition) transitionObject).setEpicenterCallback(new RectEpicenterCallback(epicenter, (byte) 1));
      }
   }

   public abstract void setSourceTargets(Object transitionObject, View sourceView, ArrayList sharedTransitionTargets);

   public abstract void setTargets(Object transitionObject, ArrayList viewsToAdd);

   /**
    * Returns null for null input, otherwise a new set holding only the given transition.
    */
   public Object wrapInSet(Object transitionObject) {
      if (transitionObject == null) {
         return null;
      }
      TransitionSet set = new TransitionSet();
      set.addTransition((Transition) transitionObject);
      return set;
   }

   public static boolean isNullOrEmpty(List list) {
      return list == null || list.isEmpty();
   }

   /**
    * Appends, breadth first, every view in the subtree of view that has a transition name, unless
    * view is already among the entries present when the call starts. With list [A] and a named
    * root B that has a named child C, the list becomes [A, B, C].
    */
   public static void addAllDescendants(List list, View view) {
      int initialSize = list.size();

      // If the root is already in the list, nothing is added.
      for(int i = 0; i < initialSize; ++i) {
         if(list.get(i) == view) {
            return;
         }
      }

      WeakHashMap viewMap = ViewCompatStore.viewMap;
      if(ViewTransitionHelper.getTransitionName(view) != null) {
         list.add(view);
      }

      // Walks only the newly appended entries, which grow as children are added, giving a
      // breadth-first walk. Only named views are appended, so descendants of an unnamed view are
      // never visited.
      for(int i = initialSize; i < list.size(); ++i) {
         View current = (View)list.get(i);
         if(current instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)current;
            int childCount = group.getChildCount();

            for(int childIndex = 0; childIndex < childCount; ++childIndex) {
               View child = group.getChildAt(childIndex);
               // Only the entries present before this call are checked for duplicates
               int index = 0;
               while(index < initialSize && list.get(index) != child) {
                  ++index;
               }

               if(index >= initialSize && ViewTransitionHelper.getTransitionName(child) != null) {
                  list.add(child);
               }
            }
         }
      }

   }

   /**
    * Leaves rect unchanged when the view is not attached. Otherwise it maps the view's local box
    * through the view's matrix and position, then walks up each ancestor View, undoing its scroll
    * and applying its matrix and position. Last it adds the root view's screen location.
    */
   public static void getBoundsOnScreen(Rect rect, View view) {
      WeakHashMap viewMap = ViewCompatStore.viewMap;
      if(view.isAttachedToWindow()) {
         RectF bounds = new RectF();
         bounds.set(0.0F, 0.0F, (float)view.getWidth(), (float)view.getHeight());
         view.getMatrix().mapRect(bounds);
         bounds.offset((float)view.getLeft(), (float)view.getTop());

         View parentView;
         for(ViewParent parent = view.getParent(); parent instanceof View; parent = parentView.getParent()) {
            parentView = (View)parent;
            // Scroll is subtracted before the parent's matrix is applied, because scrolled content
            // moves opposite to the scroll offset.
            bounds.offset((float)(-parentView.getScrollX()), (float)(-parentView.getScrollY()));
            parentView.getMatrix().mapRect(bounds);
            bounds.offset((float)parentView.getLeft(), (float)parentView.getTop());
         }

         int[] location = new int[2];
         view.getRootView().getLocationOnScreen(location);
         bounds.offset((float)location[0], (float)location[1]);
         // Each edge is rounded on its own, so a left of 10.4 becomes 10 and a right of 20.5
         // becomes 21.
         rect.set(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
      }

   }
}
