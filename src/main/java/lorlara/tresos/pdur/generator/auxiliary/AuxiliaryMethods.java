package lorlara.tresos.pdur.generator.auxiliary;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * Holds auxiliary methods that are required by all other classes 
 */
public final class AuxiliaryMethods
{
    private AuxiliaryMethods()
    {
        
    }
	
	public static String getActivePostBuildVariant(final JavaGenContext context)
	{
		// Falls back to an empty string when the variable is not set.
		final String activePostBuildVariant = context.gen.getStringVariable("postBuildVariant", "");
	
		return activePostBuildVariant;
	}
	
	public static String getAddInfix(String input, 
	                                 String infix)
	{
	    return getAddInfix(input, infix, "_");
	}
	
	public static String getAddInfix(String input, 
	                                 String infix,
	                                 String separator)
	{
	    String output = input;
	    if(input != null  && 
	       separator != null &&
	       infix != null  && !infix.isEmpty())
	    {
	        // The separator is a regular expression and only its first match is expanded. For
	        // example, input "PduR_Transmit" with infix "Vnd" gives "PduR_Vnd_Transmit". An input
	        // without the separator is returned unchanged.
	        output = input.replaceFirst(separator, separator + infix + separator);
	    }
	    return output;
	}
	
	public static <T> boolean areObjectsEqual(T a, T b)
	{
	    boolean equal = false;
	    // Same reference, including both null, counts as equal. A null a with a non-null b is
	    // unequal.
	    if(a == b)
	    {
	        equal = true;
	    } 
	    else if(a != null)
	    {
	        equal = a.equals(b);
	    }	    
	    return equal;
	}
	
	/**
	 * Merges target into source. All elements of target are contained in
	 * source afterwards without change of order inside source. Either source
	 * already contains target, or the missing tail of target is appended to
	 * source.
	 * 
	 * Source is modified, so the caller must secure that it is modifiable.
	 * 
	 * @param source list of elements that must include the target
	 * @param target list of elements to be contained in source
	 * @return index of first element of target within source
	 */
	public static <T> int mergeInto(List<T> source, List<T> target)
	{
	    int insertIndex;
	    // Verify if source contains target
	    int startingIndexOfSubList = Collections.indexOfSubList(source, target);
	    boolean isWholeTargetContained = (startingIndexOfSubList > -1);
	    if(isWholeTargetContained)
	    {
	        insertIndex = startingIndexOfSubList;
	    }
	    else
	    {
	        int startingIndexOfPartialTargetInSource = 
	                    getStartingIndexOfPartialTarget(source, target);
	        if(startingIndexOfPartialTargetInSource < 0)
	        {
	            // No overlap, so the whole target is appended and its first element sits at the
	            // old end of source.
	            insertIndex = source.size();
	            source.addAll(target);
	        }
	        else
	        {
	            // The overlap runs to the end of source, so its length tells how many leading
	            // target elements are already present. Example: source {A,B,C,D}, target
	            // {C,D,E,F,G} gives index 2, appends E,F,G, and returns 2.
	            List<T> overlappingElements = source.subList(
	                    startingIndexOfPartialTargetInSource, source.size());
	            List<T> remainingTargetElements = target.subList(
	                    overlappingElements.size(), target.size());
	            insertIndex = startingIndexOfPartialTargetInSource;
	            source.addAll(remainingTargetElements);
	        }
	    }
	    return insertIndex;
	}
	
	/**
	 * Verify if the beginning of target is contained at the end of source and
	 * return index of starting occurrence of target inside source.
	 * E.g.:
	 * source = {"A", "B", "C", "D"}
	 * target = {"C", "D", "E", "F", "G"}
	 * would result in "C", "D" being an overlapping targets
	 * 
	 * @param source list of elements to be searched
	 * @param target list of elements whose beginning is searched in source
	 * @return index of first common element of source and target, or -1
	 */
	private static <T> int getStartingIndexOfPartialTarget(List<T> source, List<T> target)
	{
	    int startingIndex = -1;

	    // target.get(0) throws on an empty target. mergeInto only gets here when indexOfSubList
	    // misses, and an empty target always matches at 0.
	    List<Integer> indecesOfFirstTargetElementInSource = 
	                                        indexOfAll(target.get(0), source);
	    for(int index = 0; index < indecesOfFirstTargetElementInSource.size(); index ++)
	    {
	        int occurrenceOfFirstTargetElementInSource = indecesOfFirstTargetElementInSource.get(index);
	        List<T> remainingElementsInSource = source.subList(
	                occurrenceOfFirstTargetElementInSource, source.size());
	        // Because the whole target was not found, a match means the source tail is a proper
	        // prefix of the target. The first such occurrence is used.
	        if(isStartingWith(target, remainingElementsInSource))
	        {
	            startingIndex = occurrenceOfFirstTargetElementInSource;
	            break;
	        }
	    }
	    
	    return startingIndex;
	}
	
	public static <T> List<Integer> indexOfAll(T obj, List<T> source)
	{
	    List<Integer> output = new ArrayList<>();
	    for(int index = 0; index < source.size(); index++)
	    {
	        if(areObjectsEqual(obj, source.get(index)))
	        {
	            output.add(index);
	        }
	    }
	    return output;
	}
	
	private static <T> boolean isStartingWith(List<T> source, List<T> target)
	{
	    // Despite the parameter names, this checks whether the second list is a prefix of the
	    // first.
	    return (Collections.indexOfSubList(source, target) == 0);
	}
	
	public static <T> String getStringOfElement(Optional<T> input)
	{
	    if(!input.isPresent())
	    {
	        // An empty Optional and a present null element both print as "N/A".
	        return "N/A";
	    }
	    else
	    {
	        T element = input.get();
	        if(element != null)
	        {
	            return element.toString();
	        }
	        return "N/A";
	    }
	}
}
