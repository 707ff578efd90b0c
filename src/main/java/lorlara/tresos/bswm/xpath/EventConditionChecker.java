package lorlara.tresos.bswm.xpath;

import lorlara.tresos.datamodel2.api.model.DCtxt;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Models logical expressions as nodes linked to the expressions that reference them, to detect
 * where event conditions and mode conditions meet.
 */
public class EventConditionChecker {
	private static final class Node
	{
		public String name;
		public List<Node> parentList;
		public boolean hasModeConditions, hasEventCondition;
		public boolean onModeConditionPath, onEventConditionPath;

		public Node(String name)
		{
			this.name = name;
			onModeConditionPath = false;
			onEventConditionPath = false;
			hasEventCondition = false;
			hasModeConditions = false;
			parentList = new ArrayList<Node>();
		}
	}

	private List<Node> model = new ArrayList<EventConditionChecker.Node>();

	private Node getNodeByName(String name)
	{
		// linear search, could be optimized
		for (Node node : model)
		{
			if (node.name.equals(name))
			{
				return node;
			}
		}
		return null;
	}

    // mode request sources that act as event request ports
    static final String[] EVENT_REQ_PORT_LIST =
    {
        "BswMDcmApplicationUpdatedIndication",
        "BswMWdgMRequestPartitionReset",
        "BswMNmIfCarWakeUpIndication"
    };

    /**
     * Ports under BswMEventRequestPort are excluded. Only mode request ports with one of the
     * listed sources count.
     */
    private static boolean isLegacyEventRequestPort(DCtxt portCtr) {
        if (portCtr != null) {
            if (portCtr.getParent().getName().equals("BswMEventRequestPort")) {
                return false;
            } else {
                final String sourceName = portCtr.get("BswMModeRequestSource").chc.toContainer().getName();
                return sourceName.equals(EVENT_REQ_PORT_LIST[0])
                ||     sourceName.equals(EVENT_REQ_PORT_LIST[1])
                ||     sourceName.equals(EVENT_REQ_PORT_LIST[2]);
            }
        }
        return false;
    }

	public void createModel(List<DCtxt> expressionList)
	{
		// create model
		for (DCtxt expression : expressionList) {
			// All nodes are created first so that the second loop can look up any child by name,
			// whatever the order of the list.
			model.add(new Node(expression.getName()));
		}

		// analyse
		for (DCtxt expression : expressionList) {
			// find current element in model
			Node node = getNodeByName(expression.getName());

			// Get all childs to find children
			List<DCtxt> argumentList = expression.get("BswMArgumentRef").any.getEntries();
			if (argumentList != null) {
				for (final DCtxt argument : argumentList) {
					DCtxt argCtr = argument.ref.getRef();
					if (argCtr != null)	{
						if (argCtr.getSchemaPath().endsWith("BswMLogicalExpression")) {
							// add parent to child
							Node refNode = getNodeByName(argCtr.getName());
							// Assumes every referenced logical expression is part of
							// expressionList; if not, refNode is null and this throws.
							refNode.parentList.add(node);
                        }
						if (argCtr.getSchemaPath().endsWith("BswMModeCondition")) {
							node.hasModeConditions = true;
							// Only a mode condition whose port counts as a legacy event source
							// marks the node as having an event condition.
							if (isLegacyEventRequestPort(argCtr.get("BswMConditionMode").ref.getRef())) {
								node.hasEventCondition = true;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Marks the node and all its ancestors as lying on a mode path or an event path. The flags
	 * come from the starting node, not from each visited ancestor. Reaching a node already marked
	 * as on an event path returns false, meaning two event paths join or one path reaches a node
	 * twice.
	 */
	private static boolean fillUp(Node node)
	{
		// we could also use recursion - but this uses a lot of stack
		// so we create our own stack
		Stack<Node> nodeStack = new Stack<Node>();
		Node currentNode = node;

		// flood upwards (if necessary)
		while (true)
		{
			// A node with both kinds of condition marks only the event path.
			if (node.hasModeConditions && (!node.hasEventCondition))
			{
				currentNode.onModeConditionPath = true;
			}

			if (node.hasEventCondition)
			{
				if (currentNode.onEventConditionPath)
				{
					return false;
				}
				currentNode.onEventConditionPath = true;
			}

			for (Node n : currentNode.parentList)
			{
				nodeStack.push(n);
			}

			// pop next node or return true if stack is empty
			if (nodeStack.isEmpty())
			{
				break;
			}
			currentNode = nodeStack.pop();
		}

		return true;
	}

	/**
	 * Returns true when an event condition is combined with other logic. That happens either when
	 * event paths overlap or when some expression lies on both an event path and a mode path.
	 */
	public boolean check()
	{
		// first pass, search for event conditions on mode condition path
		for (Node node : model)
		{
			// only analyze path from mode condition
			if (node.hasModeConditions)
			{
				if (!fillUp(node))
				{
					return true;
				}
			}
		}

		// second pass, search for event conditions and mode conditions on same node
		for (Node node : model)
		{
			if (node.onEventConditionPath && node.onModeConditionPath)
			{
				return true;
			}
		}

		return false;
	}
}
