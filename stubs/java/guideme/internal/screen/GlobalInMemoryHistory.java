// Stand-in for GuideME's navigation history (not served here): the pages visited per guide. Not part of the mod.
package guideme.internal.screen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import guideme.Guide;
import guideme.PageAnchor;

public class GlobalInMemoryHistory {
	private static final Map<Guide, GlobalInMemoryHistory> HISTORIES = new HashMap<>();
	private final List<PageAnchor> visited = new ArrayList<>();

	public static GlobalInMemoryHistory get(Guide guide) {
		return HISTORIES.computeIfAbsent(guide, ignored -> new GlobalInMemoryHistory());
	}

	public Optional<PageAnchor> current() {
		return visited.isEmpty() ? Optional.empty() : Optional.of(visited.get(visited.size() - 1));
	}

	public void push(PageAnchor anchor) {
		visited.add(anchor);
	}
}
