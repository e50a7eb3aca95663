/*
 * Runs on the event dispatch thread through invokeAndWait from DelayedUpdateTask. It re-reads the
 * gain text, clamps it to [-40, 40], moves the slider in tenths and notifies every listener. A
 * parse failure here reaches the caller wrapped in InvocationTargetException.
 */
package unnamed;

import java.util.Objects;

final class SliderSyncTask2 implements Runnable
{
	//	PRIVATE MEMBERS
	private DelayedUpdateTask task;
	
	//	CONSTRUCTOR
	
	SliderSyncTask2(DelayedUpdateTask task)
	{
		this.task = Objects.requireNonNull(task);
	}
	
	//	IMPLEMENTATION
	
	@Override
	public final void run()
	{
		float gain = Math.min(40, Math.max(Float.parseFloat(task.dialog.textField.getText()), -40));
		task.dialog.slider.setValue((int) (gain * 10));
		for (int i = 0; i < task.dialog.listeners.length; i++)
		{
			task.dialog.listeners[i].onValueChanged(gain, true);
		}
	}
}
