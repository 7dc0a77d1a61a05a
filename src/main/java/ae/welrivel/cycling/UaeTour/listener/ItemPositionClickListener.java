/*
 * Callback with an int position; StageHorizontalStageList calls it after every arrow step.
 */
package ae.welrivel.cycling.UaeTour.listener;

public interface ItemPositionClickListener {
    void onClick(int position);
}
