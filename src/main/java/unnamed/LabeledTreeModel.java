package unnamed;

import javax.swing.tree.TreeModel;

/**
 * A tree model that also gives a label for each node and says what kind of model it is.
 */
public interface LabeledTreeModel extends TreeModel {

	/**
	 * @return whether the paths of this model can be edited
	 */
	boolean isPathEditable(int pathData);

	/**
	 * @return a short description of the model
	 */
	String describe();

	/**
	 * @return the model interface the model is used through
	 */
	Class getModelType();

	/**
	 * @return the text shown for the node
	 */
	Object getLabel(Object node);
}
