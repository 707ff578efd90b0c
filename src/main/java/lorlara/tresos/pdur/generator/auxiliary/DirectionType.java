package lorlara.tresos.pdur.generator.auxiliary;

public enum DirectionType
{
	// Data destination <- PduR
	DEST,
	
	// Data source -> PduR
	SRC
}
