package common.app.base.listener;

/**
 * What a crop class grid hands to its screen when a crop is tapped: the group's row and the crop's
 * place in it.
 */
public interface PestClickListener {
    void onClick(int parentPosition, int position);
}
