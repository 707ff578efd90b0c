/*
 * Models the runtime request queue as a struct holding an array of requests and four UInt8 fields:
 * front, rear, size and active.
 */
package lorlara.tresos.bswm.generator.types;

import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Represents the request queue used to store the requests at runtime
 *
 *
 */
public class BswMRequestQueueType extends Struct {

	public Array<BswMRequestType> elements;

	public UInt8 front=new UInt8(0);

	public UInt8 rear;

	public UInt8 size;

	public UInt8 active;

	public BswMRequestQueueType() {

		rear=new UInt8(0);

		size=new UInt8(0);

		active=new UInt8(0);

		elements=new Array<>();

		init();
	}

	/**
	 * For a queue length n, this fills the array with n empty requests and sets rear to n-1 while
	 * front stays 0. For example, a length of 4 gives rear 3. The default constructor leaves the
	 * array empty and rear at 0.
	 */
	public BswMRequestQueueType(int queueLength) {

		rear=new UInt8(queueLength-1);

		size=new UInt8(0);

		active=new UInt8(0);

		elements=new Array<>();

		for(int i=0;i < queueLength;i++) {

			elements.add(new BswMRequestType());
		}
		init();
	}
}
