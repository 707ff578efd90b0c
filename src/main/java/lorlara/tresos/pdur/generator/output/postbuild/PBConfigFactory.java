/*
 * Builds the post-build configuration layout for a PduR model and validates it before returning
 * it. createOutput gets the layout from PduR_ConfigLayoutType and passes it to each registered
 * output checker. It then asserts that the TP buffer entries are ordered by non-decreasing Length.
 */
package lorlara.tresos.pdur.generator.output.postbuild;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.CTypeDescriptors;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.output.IOutputChecker;
import lorlara.tresos.pdur.generator.output.checker.RamChecker;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_BufTpConfigType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_ConfigLayoutType;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PBConfigFactory
{
	/**
	 * Checkers run in HashSet order, which is unspecified; with only the RamChecker added by the
	 * constructor, order does not yet matter.
	 */
	private final Set<IOutputChecker<PduR_ConfigLayoutType>> m_Checkers = new HashSet<IOutputChecker<PduR_ConfigLayoutType>>();

	public PBConfigFactory()
	{
		m_Checkers.add(new RamChecker());
	}

	public PduR_ConfigLayoutType createOutput(JavaGenContext context, CTypeDescriptors typeDescriptors, PduRModel model)
	{
		PduR_ConfigLayoutType output = PduR_ConfigLayoutType.getInstance(context, typeDescriptors, model);

		checkOutput(context, model, output);
		checkPostconditions(model, output);
		return output;
	}

	private void checkOutput(JavaGenContext context, PduRModel model, PduR_ConfigLayoutType output)
	{
		for(IOutputChecker<PduR_ConfigLayoutType> checker : m_Checkers)
		{
			checker.check(context, model, output);
		}
	}

	private void checkPostconditions(PduRModel model, PduR_ConfigLayoutType output)
	{
		Assert.assertNotNull("model", model);
		Assert.assertNotNull("output", output);

		// A layout without a TP buffer configuration skips the sort check.
		if(null != output.PduR_BufTpConfig)
		{
			recursivelyCheckThatTpBuffersAreCorrectlySorted(output.PduR_BufTpConfig.get().iterator(), 0);
		}
	}

	/**
	 * Takes one entry per call and passes its Length on as the lower bound for the next, so
	 * recursion depth equals the number of TP buffers. Starting from 0, lengths 8, 16, 16 pass
	 * because equal lengths are allowed, while 16 then 8 fails at the second entry.
	 */
	private void recursivelyCheckThatTpBuffersAreCorrectlySorted(Iterator<PduR_BufTpConfigType> iterator, long previousLength)
	{
		if(!iterator.hasNext())
		{
			return;
		}

		long currentLength = iterator.next().Length.getValue();

		Assert.assertFalse("Wrong TP buffer sorting", currentLength < previousLength);

		recursivelyCheckThatTpBuffersAreCorrectlySorted(iterator, currentLength);
	}
}
