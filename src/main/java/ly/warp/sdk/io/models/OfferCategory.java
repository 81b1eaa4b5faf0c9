package ly.warp.sdk.io.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of offers. Items are kept in the order they were added, and the list is never
 * null, so callers can take its size straight away.
 */
public class OfferCategory {

	private String id;
	private String name;
	private List<OfferItem> items = new ArrayList<>();

	public OfferCategory(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the category's own list, not a copy, in add order.
	 */
	public List<OfferItem> getItems() {
		return items;
	}

	/**
	 * Appends at the end. Duplicates and null items are kept as given.
	 */
	public void addItem(OfferItem item) {
		items.add(item);
	}
}
