package cart;

/**
 * Marker event asking for the cart grouped by shop; the reply is a SelectedGoodsResult.
 */
public class SelectedGoodsRequest {

}
