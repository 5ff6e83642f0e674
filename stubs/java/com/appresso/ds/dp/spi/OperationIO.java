/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の OperationIO（オペレーションの入出力の宣言）。 */
package com.appresso.ds.dp.spi;

import com.appresso.ds.common.dp.constraint.OutputValueConstraint;
import com.appresso.ds.common.dp.constraint.XMLInput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OperationIO {

	private final List<XMLInput> inputs = new ArrayList<XMLInput>();
	private final List<OutputValueConstraint> outputs = new ArrayList<OutputValueConstraint>();

	public void addInput(XMLInput input) {
		inputs.add(input);
	}

	public void addOutput(OutputValueConstraint... output) {
		outputs.addAll(Arrays.asList(output));
	}

	public List<XMLInput> getInputs() {
		return inputs;
	}

	public List<OutputValueConstraint> getOutputs() {
		return outputs;
	}
}
