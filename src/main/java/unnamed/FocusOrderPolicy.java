/*
 * Focus traversal policy for a SearchPanel that cycles through five of its components in a fixed
 * ring. findButton is the default component, nameList is reported as first and toggleButton as
 * last. The backward ring mirrors the forward order documented on getComponentAfter. Both
 * directions send any component outside the ring to nameList, and the Container arguments are
 * ignored.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.util.Objects;

final class FocusOrderPolicy extends ContainerOrderFocusTraversalPolicy {
   private SearchPanel holder;

   FocusOrderPolicy(SearchPanel searchPanel) {
      this.holder = Objects.requireNonNull(searchPanel);
   }

   public final Component getDefaultComponent(Container c) {
      return this.holder.findButton;
   }

   public final Component getLastComponent(Container c) {
      return this.holder.toggleButton;
   }

   public final Component getFirstComponent(Container c) {
      return this.holder.nameList;
   }

   /**
    * Backward ring: toggleButton, selectionList, searchButton, nameList, findButton, then back to
    * toggleButton. For example, moving back from searchButton lands on nameList.
    */
   public final Component getComponentBefore(Container container, Component after) {
      if(after == this.holder.toggleButton) {
         return this.holder.selectionList;
      } else if(after == this.holder.selectionList) {
         return this.holder.searchButton;
      } else if(after == this.holder.searchButton) {
         return this.holder.nameList;
      } else if(after == this.holder.nameList) {
         return this.holder.findButton;
      } else {
         return after == this.holder.findButton?this.holder.toggleButton:this.holder.nameList;
      }
   }

   /**
    * Forward order: findButton, nameList, searchButton, selectionList, toggleButton. After
    * toggleButton it wraps to findButton; unknown components go to nameList.
    */
   public final Component getComponentAfter(Container container, Component before) {
      if(before == this.holder.findButton) {
         return this.holder.nameList;
      } else if(before == this.holder.nameList) {
         return this.holder.searchButton;
      } else if(before == this.holder.searchButton) {
         return this.holder.selectionList;
      } else if(before == this.holder.selectionList) {
         return this.holder.toggleButton;
      } else {
         return before == this.holder.toggleButton?this.holder.findButton:this.holder.nameList;
      }
   }
}
