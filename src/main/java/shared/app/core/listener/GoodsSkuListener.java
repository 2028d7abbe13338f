package shared.app.core.listener;

/**
 * What a list hands to its screen when the item at position is tapped or changed.
 */
public interface GoodsSkuListener {
    void onClick(int position);
}
